/*
 * Positive-button handler for the end date picker. It stores the picker's date-time as the
 * screen's end time, logs it, and writes it into the end time field.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

final class ChooseDateEndConfirmListener implements DialogInterface.OnClickListener {
    final ChooseDateEndPickerListener owner;
    private final DateTimePicker dialog;

    ChooseDateEndConfirmListener(ChooseDateEndPickerListener owner, DateTimePicker dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// The picker is read only when confirm is pressed, so the value is the one showing at that
		// moment.
		ChooseDatePartUI.setEndTime(this.owner.datePartUI, this.dialog.getDateTime());
		LogUtil.error(ChooseDatePartUI.getTag(), "endTime:" + ChooseDatePartUI.getEndTime(this.owner.datePartUI));
		// The field is filled from getEndTime rather than the picker, so it shows exactly what was
		// stored.
		ChooseDatePartUI.getEndTimeEdit(this.owner.datePartUI).setText(ChooseDatePartUI.getEndTime(this.owner.datePartUI));
	}
}
