/*
 * Time-picker callback that forwards the chosen 24-hour hour and minute unchanged to
 * VehicleHistoryUI.setTime, along with the activity given at construction.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.caltemex.obdprj.ui.VehicleHistoryUI;

public final class VehicleHistoryTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final VehicleHistoryUI activity ;
	
	public VehicleHistoryTimeSetListener(VehicleHistoryUI activity) {
		this.activity = activity ;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		VehicleHistoryUI.setTime(activity , hourOfDay , minute) ;
	}

}
