/*
 * Date-picker callback that saves the chosen day on the car-binding fragment as safetyDate, a
 * date-time string, and shows it date-only in the safety date field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
		// ==============================Fields===========================================
		final CarBindFragment owner ;
		
		// ==============================Constructors=====================================
		EndDateSetListener(CarBindFragment owner) {
			this.owner = owner ;
		}
	
		// ==============================Methods==========================================
		@SuppressWarnings("deprecation")
		@Override
		public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Date counts years from 1900 and months from zero, as the picker's monthOfYear does,
			// so only the year is shifted; the time is local midnight.
			Date date = new Date(year - 1900 , monthOfYear , dayOfMonth , 0 , 0 , 0) ;
			
			owner.safetyDate = DateUtil.formatDateTime(date);
			owner.safetyDateEdit.setText(DateUtil.formatDate(date));
		}
	}
