/*
 * Dialog button handler that just dismisses the dialog, whichever button was pressed; the stored
 * main UI is not used here.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.MainUI;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	final MainUI mainUi;
	
	public DialogDismissListener(MainUI ui) {
		mainUi = ui;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
