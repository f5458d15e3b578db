/*
 * Dialog button handler that deletes the alarm whose time text and id the row long-press handler
 * stored on the screen, and updates the rows only if the delete reports success.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class FilterConfirmClickListener implements DialogInterface.OnClickListener {

	final PushInfoUI ui;

	public FilterConfirmClickListener(final PushInfoUI ui0) {
		ui = ui0;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (PushInfoUI.deleteAlarm(
				PushInfoUI.getSelectedAlarmTime(ui),
				PushInfoUI.getSelectedAlarmId(ui))) {
			ui.onRowDeleted();
		}
	}
}
