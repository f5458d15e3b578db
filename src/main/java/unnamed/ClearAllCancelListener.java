/*
 * Negative-button handler for the clear-all confirmation dialog; it only dismisses the dialog and
 * never uses the stored parent listener.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearAllCancelListener implements DialogInterface.OnClickListener {
	final ClearAllClickListener clearAllParent;

	ClearAllCancelListener(final ClearAllClickListener clickHandler) {
		this.clearAllParent = clickHandler;
	}

	@Override
	public final void onClick(DialogInterface arg0, int which) {
		arg0.dismiss();
	}
}
