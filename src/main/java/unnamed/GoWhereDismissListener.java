/*
 * Dismisses the menu dialog it was created with when the close button is clicked.
 */
package unnamed;

import android.view.View;

final class GoWhereDismissListener
	implements View.OnClickListener {
	
	final GoWhereDialogFragment dialog;
	
	GoWhereDismissListener(GoWhereDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
	
}
