/*
 * Negative-button handler for the single-video delete dialog; it only dismisses the dialog and
 * leaves the selected index as it was set.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DeleteItemClickListener deleteItemListener;

	DeleteCancelListener(final DeleteItemClickListener listener) {
		this.deleteItemListener = listener;
	}

	@Override
	public final void onClick(DialogInterface arg0, int which) {
		arg0.dismiss();
	}
}
