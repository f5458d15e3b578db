/*
 * Turns the picked day into that day at midnight and gives it to the fragment, formatted by
 * DateUtil.formatDate.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * 购车日期选择（CarBindFragment2）。
 */
final class ShopDateListener implements DatePickerDialog.OnDateSetListener {
	final CarBindFragment2 fragment;

	ShopDateListener(CarBindFragment2 fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Date takes the year minus 1900 and a zero-based month, as the picker gives. For example,
		// 2014, 4, 6 becomes 6 May 2014.
		Date date = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
		fragment.setShopDatetime(DateUtil.formatDate(date));
	}
}
