/*
 * Negative-button handler for the end date picker. Its onClick is empty, so cancelling leaves the
 * stored end time and its field unchanged.
 */
package unnamed;

import android.content.DialogInterface;

final class ChooseDateEndCancelListener implements DialogInterface.OnClickListener {
    final ChooseDateEndPickerListener owner;

    ChooseDateEndCancelListener(ChooseDateEndPickerListener owner) {
        this.owner = owner;
    }
    
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {

	}
}
