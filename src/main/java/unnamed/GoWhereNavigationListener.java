/*
 * Starts the navigation screen from the dialog's context, cast to Context, then dismisses the menu
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.caltemex.obdprj.ui.NavigationUI;

final class GoWhereNavigationListener
	implements View.OnClickListener {

	final GoWhereDialogFragment dialog;

	GoWhereNavigationListener(GoWhereDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		NavigationUI.start((Context) dialog.context);
		dialog.dismiss();
	}

}
