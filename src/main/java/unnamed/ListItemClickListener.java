/*
 * Item click handler registered by CallListFragment.setListeners; onItemClick has an empty body,
 * so taps on rows do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final CallListFragment owner;

	ListItemClickListener(final CallListFragment owner) {

		this.owner = owner;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
	}
}
