/*
 * Forwards the date picked in a DatePickerDialog to DravingRecordUI.updateDate; monthOfYear is
 * passed on as the dialog gives it, zero-based, with January as 0.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.caltemex.obdprj.ui.DravingRecordUI;

/** 日期设置事件监听器 */
public final class DrivingRecordDateSetListener implements DatePickerDialog.OnDateSetListener {

	final DravingRecordUI ui;
	public DrivingRecordDateSetListener(DravingRecordUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		DravingRecordUI.updateDate(ui, year, monthOfYear, dayOfMonth);
	}
	
}
