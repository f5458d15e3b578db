/*
 * Positive-button handler for the start date picker. It stores the picker's date-time as the
 * screen's start time, logs it, and writes it into the start time field.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

final class ChooseDateStartConfirmListener implements DialogInterface.OnClickListener {
    final ChooseDateStartPickerListener owner;
    private final DateTimePicker dialog;

    ChooseDateStartConfirmListener(ChooseDateStartPickerListener owner, DateTimePicker dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// The picker is read only when confirm is pressed, so the value is the one showing at that
		// moment.
		ChooseDatePartUI.setStartTime(this.owner.datePartUI, this.dialog.getDateTime());
		LogUtil.error(ChooseDatePartUI.getTag(), "startTime:" + ChooseDatePartUI.getStartTime(this.owner.datePartUI));
		// The field is filled from getStartTime rather than the picker, so it shows exactly what
		// was stored.
		ChooseDatePartUI.getStartTimeEdit(this.owner.datePartUI).setText(ChooseDatePartUI.getStartTime(this.owner.datePartUI));
	}
}
