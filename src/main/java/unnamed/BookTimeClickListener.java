/*
 * Opens a 24-hour date-time picker for the booking time when the time field is tapped. The
 * picker's confirm button goes to TimePickConfirmListener and its cancel button to
 * TimePickCancelListener. The adapter's dialogShowing flag is set before the picker is shown, so
 * repeated taps open only one picker, and both buttons reset it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.caltemex.obdprj.ui.CarMainteBookUI;

final class BookTimeClickListener implements View.OnClickListener {


	private final TextView textView;

	final MaintenanceBookAdapter adapter;

	BookTimeClickListener(MaintenanceBookAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	public final void onClick(View v) {

		LogUtil.debug(CarMainteBookUI.TAG, "onFocusChange");
		// The guard is cleared by the confirm or cancel button, the only ways to close the picker.
		if (!adapter.dialogShowing) {
			adapter.dialogShowing = true;
			DateTimeDialogBuilder dateTimeDialogBuilder = new DateTimeDialogBuilder(CarMainteBookUI.getActivity(adapter.ui));
			dateTimeDialogBuilder.use24HourView();
			dateTimeDialogBuilder.setTitle("选择预约时间");
			dateTimeDialogBuilder.setPositiveButton("确定", new TimePickConfirmListener(this, dateTimeDialogBuilder, textView));
			dateTimeDialogBuilder.setNegativeButton("取消", new TimePickCancelListener(this));
			dateTimeDialogBuilder.setCancelable(false);
			dateTimeDialogBuilder.create().show();
		}
	}

}
