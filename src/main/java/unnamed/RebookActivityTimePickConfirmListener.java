/*
 * Confirm button of the rebook screen's time picker. It reads the picked value from the builder
 * that made the dialog and writes it into the screen's time view. RebookSubmitListener later reads
 * that text and parses it as "yyyy-MM-dd HH:mm".
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.CarMainteRebookUI;

final class RebookActivityTimePickConfirmListener implements DialogInterface.OnClickListener {

	final RebookActivityTimeClickListener listener;

	private final DateTimeDialogBuilder dialog;

	RebookActivityTimePickConfirmListener(RebookActivityTimeClickListener listener, DateTimeDialogBuilder dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		String selectTime = this.dialog.getDateTime();
		LogUtil.error(CarMainteRebookUI.TAG, "select time:" + selectTime);
		CarMainteRebookUI.getTimeView(listener.ui).setText(selectTime);
	}

}
