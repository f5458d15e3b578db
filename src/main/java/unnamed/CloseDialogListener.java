/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.NavigationUI;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
	public CloseDialogListener(NavigationUI ui) {
		this.ui = ui;
	}
	
	final NavigationUI ui;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
