/*
 * Forwards the hour and minute picked in a TimePickerDialog to DravingRecordUI.updateTime;
 * hourOfDay is on the 24-hour scale, 0 to 23.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.caltemex.obdprj.ui.DravingRecordUI;

/** 时间设置事件监听器 */
public final class DrivingRecordTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final DravingRecordUI ui;
	public DrivingRecordTimeSetListener(DravingRecordUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		DravingRecordUI.updateTime(ui, hourOfDay, minute);
	}
	
}
