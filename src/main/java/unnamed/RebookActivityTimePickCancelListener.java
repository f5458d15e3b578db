/*
 * Cancel button of the rebook screen's time picker. Its handler is empty, so the time view keeps
 * whatever text it had before.
 */
package unnamed;

import android.content.DialogInterface;

final class RebookActivityTimePickCancelListener implements DialogInterface.OnClickListener {

	final RebookActivityTimeClickListener listener;

	RebookActivityTimePickCancelListener(RebookActivityTimeClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}

}
