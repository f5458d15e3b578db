/*
 * Cancel button of the booking time picker: it only clears the adapter's dialogShowing flag, so
 * the time field can open a picker again.
 */
package unnamed;

import android.content.DialogInterface;

final class TimePickCancelListener implements DialogInterface.OnClickListener {

	final BookTimeClickListener listener;

	TimePickCancelListener(BookTimeClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		listener.adapter.dialogShowing  = false;
	}

}
