/*
 * Negative-button handler for the start date picker. Its onClick is empty, so cancelling leaves
 * the stored start time and its field unchanged.
 */
package unnamed;

import android.content.DialogInterface;

final class ChooseDateStartCancelListener implements DialogInterface.OnClickListener {
    final ChooseDateStartPickerListener owner;

    ChooseDateStartCancelListener(ChooseDateStartPickerListener owner) {
        this.owner = owner;
    }

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {

	}
}
