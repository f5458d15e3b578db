/*
 * Row click handler for the push-info list that only writes a log entry; the tapped position and
 * id are not read.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class PushInfoLogItemClickListener implements AdapterView.OnItemClickListener {

	final PushInfoUI ui;

	public PushInfoLogItemClickListener(final PushInfoUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
								  final long id) {
		LogUtil.error(PushInfoUI.getTag(), "onItemClick,,,,,,");
	}
}
