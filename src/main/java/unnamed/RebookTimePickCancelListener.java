/*
 * Cancel button of RebookDialog's time picker; the empty handler leaves the time field unchanged.
 */
package unnamed;

import android.content.DialogInterface;

final class RebookTimePickCancelListener implements DialogInterface.OnClickListener {

	final RebookTimeClickListener listener;

	RebookTimePickCancelListener(RebookTimeClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}

}
