/*
 * Dismisses the dialog whose button was clicked; the clicked button's index makes no difference.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.NavigationUI;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	public DismissDialogListener2(NavigationUI ui) {
		this.ui = ui;
	}
	
	final NavigationUI ui;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
