/*
 * Launches the send-position screen from the dialog's stored context, then dismisses the menu
 * dialog.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SendPositionUI;

final class GoWhereSendPositionListener
	implements View.OnClickListener {

	final GoWhereDialogFragment dialog;

	GoWhereSendPositionListener(GoWhereDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		SendPositionUI.launch(dialog.context);
		dialog.dismiss();
	}

}
