/*
 * Dismisses the menu dialog first and then starts the media recorder screen from the dialog's
 * stored context; the other menu listeners use the opposite order.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.MediaRecorderUI;

final class GoWhereMediaRecorderListener
	implements View.OnClickListener {
	
	final GoWhereDialogFragment dialog;
	
	GoWhereMediaRecorderListener(GoWhereDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		AbsUI.startUI(dialog.context, MediaRecorderUI.class);
	}
	
}
