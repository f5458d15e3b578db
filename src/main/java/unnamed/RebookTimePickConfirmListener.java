/*
 * Confirm button of RebookDialog's time picker. It reads the picked value from the builder that
 * created the picker and writes it into the dialog's time field, which RebookDialogCommitListener
 * then checks for emptiness.
 */
package unnamed;

import android.content.DialogInterface;

final class RebookTimePickConfirmListener implements DialogInterface.OnClickListener {

	final RebookTimeClickListener listener;

	private final DateTimeDialogBuilder dialog;

	RebookTimePickConfirmListener(RebookTimeClickListener listener, DateTimeDialogBuilder dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		String selectTime = this.dialog.getDateTime();
		LogUtil.error(RebookDialog.TAG, "select time:" + selectTime);
		listener.rebookDialog.rebookTimeView.setText(selectTime);
	}

}
