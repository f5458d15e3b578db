package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * Date-picker callback that saves the chosen day on the car-binding fragment as examinedDate, a
 * date-time string, and shows it date-only in the examined date field.
 */
final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
		// ==============================Fields===========================================
		final CarBindFragment owner ;
		
		// ==============================Constructors=====================================
		StartDateSetListener(CarBindFragment owner) {
			this.owner = owner ;
		}
		
		// ==============================Methods==========================================
		@SuppressWarnings("deprecation")
		@Override
		public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Date counts years from 1900 and months from zero, as the picker's monthOfYear does,
			// so only the year is shifted; the time is local midnight.
			Date date = new Date(year - 1900 , monthOfYear , dayOfMonth , 0 , 0 , 0) ;
			
			owner.examinedDate = DateUtil.formatDateTime(date);
			owner.examinedDateEdit.setText(DateUtil.formatDate(date));
		}
	}
