/*
 * Confirm button of the call prompt: posts message code 1 to the booking screen's handler, after
 * PhoneCallClickListener has already stored the "tel:" string on that screen.
 */
package unnamed;

import android.content.DialogInterface;

final class PhoneCallConfirmListener implements DialogInterface.OnClickListener {

	final PhoneCallClickListener listener;

	PhoneCallConfirmListener(PhoneCallClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		listener.adapter.ui.handler.sendEmptyMessage(1);
	}
}
