/*
 * Dialog button handler that dials the owning fault-scan fragment's consultPhone by starting an
 * ACTION_CALL intent from that fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tools.app.AbsUI;

final class CallDialogListener implements DialogInterface.OnClickListener {

	final FaultScanFragment owner;

	CallDialogListener(FaultScanFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// consultPhone is read at click time, so the call uses the number CallNumberTask stored
		// most recently.
		Intent intent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + owner.consultPhone));
		AbsUI.startUI(owner.activity, intent);
	}

}
