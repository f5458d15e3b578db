/*
 * Lets the user pick a start and an end time. A tap records in timeType which view is being set,
 * then opens a 24-hour picker seeded from that view's text. SetTimeListener is built with this
 * activity, and the static getters expose timeType and both views to it.
 */
package com.caltemex.obdprj.ui.tmp;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltemex.obdprj.R;

import unnamed.AppUtils;
import unnamed.SetTimeListener;

/**
 * 设置时间段：点击开始时间或结束时间，在时间选择框中选好后显示为 HH:mm。
 */
public class SetTimeActivity extends Activity implements View.OnClickListener {

    private TextView startTimeView;
    private TextView endTimeView;
    /** 正在设置的时间：1 开始时间，2 结束时间。 */
    private int timeType = 0;

    /** 两位数字，不足两位前面补 0（9 为 "09"）。 */
    public static String formatTimeValue(int value) {
        return AppUtils.padTwoDigits(value);
    }

    /**
     * timeType is 0 before the first tap, then 1 or 2 according to the view tapped last.
     */
    public static int getTimeType(SetTimeActivity activity) {
        return activity.timeType;
    }

    public static TextView getStartTimeView(SetTimeActivity activity) {
        return activity.startTimeView;
    }

    public static TextView getEndTimeView(SetTimeActivity activity) {
        return activity.endTimeView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmp_set_time);
        startTimeView = (TextView) findViewById(R.id.textView_startTime);
        endTimeView = (TextView) findViewById(R.id.textView_endTime);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TextView timeView = (TextView) v;
        // Only the two time views get this listener, so the cast holds, and any view other than
        // startTimeView counts as the end time.
        timeType = v == startTimeView ? 1 : 2;
        // 从已显示的时间开始选择
        String[] time = timeView.getText().toString().split(":");
        // Example: "08:30" splits into 8 and 30. Text without a colon throws
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException, so both views
        // must start out in HH:mm form.
        new TimePickerDialog(this, new SetTimeListener(this), Integer.parseInt(time[0]),
                Integer.parseInt(time[1]), true).show();
    }
}
