/*
 * Stores the insurance date picked in the dialog into the fragment's safetyDate and its text box.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

final class SafetyDateListener implements DatePickerDialog.OnDateSetListener {
	final CarBindFragment2 fragment;

	SafetyDateListener(CarBindFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker gives the full year and a zero-based month, and Date wants years since 1900,
		// so 2015 becomes 115, at midnight.
		Date date = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
		String datetime = DateUtil.formatDate(date);
		fragment.safetyDate = datetime;
		fragment.safetyDatetimeEdit.setText(datetime);
	}
}
