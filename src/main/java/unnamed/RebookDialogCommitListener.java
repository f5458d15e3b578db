/*
 * Commit button of RebookDialog. It checks the trimmed mileage and then the trimmed time, and
 * shows an error prompt for the first one that is empty. When both fields are filled, no prompt is
 * shown.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;

final class RebookDialogCommitListener implements View.OnClickListener {

	final RebookDialog rebookDialog;

	RebookDialogCommitListener(RebookDialog rebookDialog) {
		this.rebookDialog = rebookDialog;
	}

	public final void onClick(View v) {

		String mileageText = rebookDialog.mileageEdit.getText().toString().trim();
		String rebookTimeText = rebookDialog.rebookTimeView.getText().toString().trim();

		// Mileage is checked first, so when both fields are empty only the mileage message
		// appears.
		if(mileageText.length() == 0) {
			PromptDialog dialog = new PromptDialog(rebookDialog.context);
			dialog.setStatusIcon(R.drawable.tools_prompt_error);
			dialog.setMessage("上次保养里程不能为空");
			dialog.show();
		}
		else if(rebookTimeText.length() == 0) {
			PromptDialog dialog = new PromptDialog(rebookDialog.context);
			dialog.setStatusIcon(R.drawable.tools_prompt_error);
			dialog.setMessage("上次保养时间不能为空");
			dialog.show();
		}
	}
}
