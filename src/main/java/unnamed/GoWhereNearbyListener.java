/*
 * Starts the nearby screen from the dialog's stored context, then dismisses the menu dialog.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NearbyUI;

final class GoWhereNearbyListener
	implements View.OnClickListener {

	final GoWhereDialogFragment dialog;

	GoWhereNearbyListener(GoWhereDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		NearbyUI.start(dialog.context);
		dialog.dismiss();
	}

}
