package unnamed;

import android.content.Context;

/**
 * 日期时间选择对话框：与 DateTimeDialogBuilder 相同（上面选日期，下面选时间，初始为当前时刻），
 * 确定后由 {@link #getDateTime()} 取得带秒的时间 "yyyy-MM-dd HH:mm:ss"。
 */
public class DateTimePicker extends DateTimeDialogBuilder {

	private static final String TAG = DateTimePicker.class.getSimpleName();

	public DateTimePicker(Context context) {
		super(context);
	}

	/** 选中的日期时间，如 "2015-03-05 09:07:00"（月份从1开始）。 */
	@Override
	public final String getDateTime() {
		// Appends ":00" as the seconds, so a value with minutes only gains a zero seconds field.
		String dateTime = super.getDateTime() + ":00";
		LogUtil.info(TAG, "getDateTime():" + dateTime);
		return dateTime;
	}
}
