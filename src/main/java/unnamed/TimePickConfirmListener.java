/*
 * Confirm button of the booking time picker. It stores the picked value as the booking screen's
 * order date, shows it in the tapped time field, and clears dialogShowing so another picker can
 * open. BookCommitListener needs this stored date to be non-empty before it submits.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.caltemex.obdprj.ui.CarMainteBookUI;

final class TimePickConfirmListener implements DialogInterface.OnClickListener {

	final BookTimeClickListener listener;

	private final DateTimeDialogBuilder dialog;
	private final TextView textView;

	TimePickConfirmListener(
			BookTimeClickListener listener, DateTimeDialogBuilder dialog, TextView textView) {
		this.listener = listener;
		this.dialog = dialog;
		this.textView = textView;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String selectTime = this.dialog.getDateTime();
		CarMainteBookUI.setOrderDate(listener.adapter.ui, selectTime);
		LogUtil.error(CarMainteBookUI.TAG, "selectTime:" + CarMainteBookUI.getOrderDate(listener.adapter.ui));

		textView.setText(CarMainteBookUI.getOrderDate(listener.adapter.ui));
		listener.adapter.dialogShowing  = false;
	}

}
