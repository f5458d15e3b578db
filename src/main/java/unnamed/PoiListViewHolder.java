/*
 * Holds the index, name, address and distance text views of one POI row so PoiListAdapter2 can
 * rebind them without lookups.
 */
package unnamed;

import android.widget.TextView;

public final class PoiListViewHolder {
	
	final PoiListFragment owner;

	protected PoiListViewHolder(PoiListFragment owner) {
		this.owner = owner;
	}

	public TextView indexText;
	public TextView nameText;
	public TextView addressText;
	public TextView distanceText;

}
