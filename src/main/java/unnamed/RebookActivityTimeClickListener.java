/*
 * Opens a 24-hour date-time picker for the last-maintenance time on the rebook screen. Confirming
 * writes the picked text into the screen's time view, and cancelling changes nothing. Each tap
 * builds and shows a new picker.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarMainteRebookUI;

public final class RebookActivityTimeClickListener implements View.OnClickListener {

	final CarMainteRebookUI ui;

	public RebookActivityTimeClickListener(CarMainteRebookUI ui) {
		this.ui = ui;
	}

	public final void onClick(View v) {
		DateTimeDialogBuilder dateTimeDialogBuilder = new DateTimeDialogBuilder(CarMainteRebookUI.getActivity(ui));
		dateTimeDialogBuilder.use24HourView();
		dateTimeDialogBuilder.setTitle("选择上次预约时间");
		dateTimeDialogBuilder.setPositiveButton("确定", new RebookActivityTimePickConfirmListener(this, dateTimeDialogBuilder));
		dateTimeDialogBuilder.setNegativeButton("取消", new RebookActivityTimePickCancelListener(this));
		dateTimeDialogBuilder.create().show();
	}
}
