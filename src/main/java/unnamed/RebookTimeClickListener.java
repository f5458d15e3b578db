/*
 * Opens a 24-hour date-time picker when RebookDialog's time field is tapped, built on the dialog's
 * stored context. Confirming copies the picked value into that field, and cancelling changes
 * nothing.
 */
package unnamed;

import android.view.View;

final class RebookTimeClickListener implements View.OnClickListener {


	final RebookDialog rebookDialog;

	RebookTimeClickListener(RebookDialog rebookDialog) {
		this.rebookDialog = rebookDialog;
	}

	public final void onClick(View v) {
		DateTimeDialogBuilder dateTimeDialogBuilder = new DateTimeDialogBuilder(rebookDialog.context);
		dateTimeDialogBuilder.use24HourView();
		dateTimeDialogBuilder.setTitle("选择上次预约时间");
		dateTimeDialogBuilder.setPositiveButton("确定", new RebookTimePickConfirmListener(this, dateTimeDialogBuilder));
		dateTimeDialogBuilder.setNegativeButton("取消", new RebookTimePickCancelListener(this));
		dateTimeDialogBuilder.create().show();
	}

}
