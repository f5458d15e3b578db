/*
 * On click, hands the stored start and end times to returnDateRange, but only when both are
 * non-empty.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

public final class ChooseDateSubmitListener implements View.OnClickListener {
    final ChooseDatePartUI datePartUI;

    public ChooseDateSubmitListener(ChooseDatePartUI ui) {
        this.datePartUI = ui;
    }

	@Override
	public final void onClick(View view) {
		// If either value is empty, control falls through to the toast and returnDateRange is not
		// called.
		if (!ChooseDatePartUI.isEmptyString(ChooseDatePartUI.getStartTime(this.datePartUI)) && !ChooseDatePartUI.isEmptyString(ChooseDatePartUI.getEndTime(this.datePartUI))) {
			this.datePartUI.returnDateRange(ChooseDatePartUI.getStartTime(this.datePartUI), ChooseDatePartUI.getEndTime(this.datePartUI));
			return;
		}
		// The toast asks the user to pick a date; the stored values are left as they were.
		ChooseDatePartUI.toastMessage(this.datePartUI, "请选择日期");
	}
}
