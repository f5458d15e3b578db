/*
 * Dialog button handler with an empty click body; it keeps a reference to the push-info screen but
 * takes no action when pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class FilterDismissClickListener implements DialogInterface.OnClickListener {

	final PushInfoUI ui;

	public FilterDismissClickListener(final PushInfoUI ui0) {
		ui = ui0;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
