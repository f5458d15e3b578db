/*
 * Date-picker callback that passes the chosen year, zero-based month and day unchanged to
 * VehicleHistoryUI.setDate, together with the activity it was built with.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.caltemex.obdprj.ui.VehicleHistoryUI;

public final class VehicleHistoryDateSetListener implements DatePickerDialog.OnDateSetListener {

	final VehicleHistoryUI activity ;
	
	public VehicleHistoryDateSetListener(VehicleHistoryUI activity) {
		this.activity = activity ;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		VehicleHistoryUI.setDate(activity , year , monthOfYear , dayOfMonth) ;
	}
}
