package unnamed;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期时间选择对话框：上面选日期，下面选时间，初始为当前时刻。
 * 确定后由 {@link #getDateTime()} 取得 "yyyy-MM-dd HH:mm:ss" 格式的时间。
 */
public class DateTimePicker extends AlertDialogBuilder {

	private static final String TAG = DateTimePicker.class.getSimpleName();

	private final DatePicker datePicker;
	private final TimePicker timePicker;

	public DateTimePicker(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		datePicker = new DatePicker(context);
		Calendar now = Calendar.getInstance();
		datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
		timePicker = new TimePicker(context);
		layout.addView(datePicker);
		layout.addView(timePicker);
		setView(layout);
	}

	/** 时间用24小时制显示。 */
	public final void use24HourView() {
		timePicker.setIs24HourView(Boolean.TRUE);
	}

	/** 选中的日期时间，如 "2015-03-05 09:07:00"（月份从1开始）。 */
	public final String getDateTime() {
		String dateTime = String.format("%04d-%02d-%02d %02d:%02d:00",
				datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		LogUtil.info(TAG, "getDateTime():" + dateTime);
		return dateTime;
	}
}
