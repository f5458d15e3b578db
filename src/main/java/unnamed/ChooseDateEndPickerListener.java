/*
 * On click, builds a 24-hour DateTimePicker titled for the end date. Confirming stores the chosen
 * value, and cancelling does nothing.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.ChooseDatePartUI;

public final class ChooseDateEndPickerListener implements View.OnClickListener {
    final ChooseDatePartUI datePartUI;

    public ChooseDateEndPickerListener(ChooseDatePartUI ui) {
        this.datePartUI = ui;
    }

	@Override
	public final void onClick(View view) {
		DateTimePicker picker = new DateTimePicker(this.datePartUI);
		picker.use24HourView();
		picker.setTitle("选择结束日期");
		// The confirm handler holds the picker so that it can read the chosen date-time when
		// pressed.
		picker.setPositiveButton("确定", new ChooseDateEndConfirmListener(this, picker));
		picker.setNegativeButton("取消", new ChooseDateEndCancelListener(this));
		picker.create().show();
	}
}
