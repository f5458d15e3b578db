/*
 * Joins the chosen hour and minute, each passed through SetTimeActivity.formatTimeValue, with a
 * colon. The result goes into the start-time view when the activity's time type is 1 and into the
 * end-time view when it is 2; for any other type it is dropped.
 */
package unnamed;

import android.widget.TimePicker;

import com.caltemex.obdprj.ui.tmp.SetTimeActivity;

public final class SetTimeListener implements
		android.app.TimePickerDialog.OnTimeSetListener {
	final SetTimeActivity activity;

	public SetTimeListener(SetTimeActivity settimeactivity) {
		activity = settimeactivity;
	}

	@Override
	public final void onTimeSet(TimePicker timepicker, int i, int j) {
		String timeText = (new StringBuilder(
				String.valueOf(SetTimeActivity.formatTimeValue(i)))).append(":")
				.append(SetTimeActivity.formatTimeValue(j)).toString();
		if (SetTimeActivity.getTimeType(activity) == 1)
			SetTimeActivity.getStartTimeView(activity).setText(timeText);
		else if (SetTimeActivity.getTimeType(activity) == 2)
			SetTimeActivity.getEndTimeView(activity).setText(timeText);
	}
}
