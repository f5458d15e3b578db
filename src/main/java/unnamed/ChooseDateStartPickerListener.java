/*
 * On click, builds a 24-hour DateTimePicker titled for the start date. Confirming stores the
 * chosen value, and cancelling does nothing.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

public final class ChooseDateStartPickerListener implements View.OnClickListener {
    final ChooseDatePartUI datePartUI;

    public ChooseDateStartPickerListener(ChooseDatePartUI ui) {
        this.datePartUI = ui;
    }

	@Override
	public final void onClick(View view) {
		DateTimePicker picker = new DateTimePicker(this.datePartUI);
		picker.use24HourView();
		picker.setTitle("选择开始日期");
		// The confirm handler holds the picker so that it can read the chosen date-time when
		// pressed.
		picker.setPositiveButton("确定", new ChooseDateStartConfirmListener(this, picker));
		picker.setNegativeButton("取消", new ChooseDateStartCancelListener(this));
		picker.create().show();
	}
}
