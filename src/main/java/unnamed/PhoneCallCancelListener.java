/*
 * Cancel button of the call prompt: it only dismisses the dialog, so the "tel:" remark set by
 * PhoneCallClickListener stays on the booking screen.
 */
package unnamed;

import android.content.DialogInterface;

final class PhoneCallCancelListener implements DialogInterface.OnClickListener {

	final PhoneCallClickListener listener;

	PhoneCallCancelListener(PhoneCallClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
