/*
 * Dialog button handler that only dismisses the clicked dialog and leaves the fault-scan
 * fragment's state untouched.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final FaultScanFragment owner;

	CancelDialogListener(FaultScanFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}

}
