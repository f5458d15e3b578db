/*
 * Turns the picked day into midnight, stores it on the owner as a date-time string, and shows only
 * the date in the edit box.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * 购车日期选择（CarBindFragment）：保存完整日期时间供下次打开选择框，输入框只显示日期。
 */
final class ShopDateSetListener implements DatePickerDialog.OnDateSetListener {
	final CarBindFragment owner;

	ShopDateSetListener(CarBindFragment owner) {
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The year is offset by 1900 and the month is zero-based. For example, 2014, 4, 6 becomes
		// 6 May 2014, 00:00:00.
		Date date = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
		owner.setCurrentDate(DateUtil.formatDateTime(date));
		owner.shopDateEdit.setText(DateUtil.formatDate(date));
	}
}
