/*
 * Puts a DatePicker above a TimePicker in the dialog's view, both set to the current moment, and
 * reads them back as text in getDateTime().
 */
package unnamed;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 选择日期和时间的对话框构造器：内容是一个日期选择器和一个时间选择器，初始为当前时间。
 * 确定后用 getDateTime() 取得所选时间，格式为 yyyy-MM-dd HH:mm。
 */
public class DateTimeDialogBuilder extends AlertDialogBuilder {

	private final DatePicker datePicker;
	private final TimePicker timePicker;

	public DateTimeDialogBuilder(Context context) {
		super(context);
		Calendar now = Calendar.getInstance();

		datePicker = new DatePicker(context);
		// No change listener: values are only read when getDateTime() is called.
		datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH), null);

		timePicker = new TimePicker(context);
		// HOUR_OF_DAY is 0 to 23, which the picker accepts in either 12- or 24-hour view.
		timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(now.get(Calendar.MINUTE));

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		setView(layout);
	}

	/** 时间选择器使用 24 小时制。 */
	public final void use24HourView() {
		timePicker.setIs24HourView(Boolean.TRUE);
	}

	/** 所选的日期和时间，例如 "2014-05-06 08:03"。 */
	public String getDateTime() {
		// Clearing focus takes a value still being typed into a picker's text field into the
		// picker first.
		datePicker.clearFocus();
		timePicker.clearFocus();
		// Months are 0-based, hence +1; e.g. month 11, day 31 and 23:59 give "-12-31 23:59" after
		// the year.
		return datePicker.getYear() + "-" + AppUtils.padTwoDigits(datePicker.getMonth() + 1) + "-"
				+ AppUtils.padTwoDigits(datePicker.getDayOfMonth()) + " "
				+ AppUtils.padTwoDigits(timePicker.getCurrentHour()) + ":"
				+ AppUtils.padTwoDigits(timePicker.getCurrentMinute());
	}
}
