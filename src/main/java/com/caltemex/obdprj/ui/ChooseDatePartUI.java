/*
 * Lets the user pick a time range for a query, either with a row of preset buttons or by tapping
 * the start and end fields, and returns that range to the screen that opened it. Every control
 * gets its own listener class, each built with this screen instance. Static accessors expose the
 * two edit fields, the start and end strings and a toast helper to those outside classes.
 * returnDateRange ends the flow: it puts the two strings into a result intent and finishes the
 * activity.
 */
package com.caltemex.obdprj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.ChooseDateEndPickerListener;
import unnamed.ChooseDateRecent10MinListener;
import unnamed.ChooseDateRecent1HourListener;
import unnamed.ChooseDateRecent20MinListener;
import unnamed.ChooseDateRecent2HourListener;
import unnamed.ChooseDateRecent30MinListener;
import unnamed.ChooseDateRecent3HourListener;
import unnamed.ChooseDateStartPickerListener;
import unnamed.ChooseDateSubmitListener;
import unnamed.DayBeforeYesterdayClickListener;
import unnamed.LogUtil;
import unnamed.TitleBar;
import unnamed.TodayClickListener;
import unnamed.YesterdayClickListener;

/**
 * 这就是个用于选择查询日期范围的界面.
 */
public class ChooseDatePartUI extends AbsUI {
    // 记录所在类名的唯一标记.
    private static final String TAG = ChooseDatePartUI.class.getSimpleName();

    // 标题栏.
    TitleBar titleBar;
    // 最近10分钟按钮.
    private Button btn10MinBefore;
    // 最近20分钟按钮.
    private Button btn20MinBefore;
    // 最近30分钟按钮.
    private Button btn30MinBefore;
    // 最近1小时按钮.
    private Button btn1HourBefore;
    // 最近2小时按钮.
    private Button btn2HourBefore;
    // 最近3小时按钮.
    private Button btn3HourBefore;
    // 今天按钮.
    private Button btnToday;
    // 昨天按钮.
    private Button btnYesterday;
    // 前天按钮.
    private Button btnBeforeYesterday;
    // 开始时间输入框.
    private EditText startTimeEdit;
    // 结束时间输入框.
    private EditText endTimeEdit;
    // 选择开始日期.
    private String startTime;
    // 选择结束日期.
    private String endTime;
    // 确定按钮.
    private Button okButton = null;

    /**
     * 输出短提示.
     * @param Instance 界面实例.
     * @param hint 提示信息.
     */
    public static void toastMessage(final ChooseDatePartUI Instance, final String hint) {
        // The instance is passed in, so a listener that holds only that reference can still show a
        // toast. A null instance throws NullPointerException.
        Instance.showToast(hint);
    }

    /**
     * 获取此类标记.
     * @return 此类标记.
     */
    public static String getTag() {
        // The tag is the simple class name, so renaming the class changes what appears in the log.
        return TAG;
    }

    /**
     * 获取开始时间输入框.
     * @param Instance 界面实例.
     * @return 开始时间输入框.
     */
    public static EditText getStartTimeEdit(final ChooseDatePartUI Instance) {
        // Returns the view found in initControl, or null if called before that hook.
        return Instance.startTimeEdit;
    }

    /**
     * 获取结束时间输入框.
     * @param Instance 界面实例.
     * @return 结束时间输入框.
     */
    public static EditText getEndTimeEdit(final ChooseDatePartUI Instance) {
        // Like the start field, this is null until initControl has run.
        return Instance.endTimeEdit;
    }

    /**
     * 获取开始时间.
     * @param Instance 界面实例.
     * @return 开始时间.
     */
    public static String getStartTime(final ChooseDatePartUI Instance) {
        // startTime and endTime begin as null and hold only what setStartTime and setEndTime were
        // last given; no other code in this class assigns them.
        return Instance.startTime;
    }

    /**
     * 设置开始时间.
     * @param Instance 界面实例.
     * @param time 时间.
     */
    public static void setStartTime(final ChooseDatePartUI Instance, final String time) {
        // The string is stored exactly as given, with no check of its format or of its order
        // against endTime.
        Instance.startTime = time;
    }

    /**
     * 设置结束时间.
     * @param Instance 界面实例.
     * @param time 时间.
     */
    public static void setEndTime(final ChooseDatePartUI Instance, final String time) {
        Instance.endTime = time;
    }

    /**
     * 获取结束时间.
     * @param Instance 界面实例.
     * @return 结束时间.
     */
    public static String getEndTime(final ChooseDatePartUI Instance) {
        // This stays null until setEndTime has been called for this instance.
        return Instance.endTime;
    }

    /**
     * 界面创建时的初始化工作.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // 设置界面为日期选择界面.
        setContentView(R.layout.ui_choose_date_part);
        // 交给框架基类初始化.
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取各个控件.
     */
    @Override
    protected void initControl() {
        // 获取TitleBar控件实例.
        titleBar = new TitleBar();
        // 获取最近10分钟按钮控件实例.
        btn10MinBefore = (Button) findViewById(R.id.button10MinutesBefore);
        // 获取最近20分钟按钮控件实例.
        btn20MinBefore = (Button) findViewById(R.id.button20MinutesBefore);
        // 获取最近30分钟按钮控件实例.
        btn30MinBefore = (Button) findViewById(R.id.button30MinutesBefore);
        // 获取最近1小时按钮控件实例.
        btn1HourBefore = (Button) findViewById(R.id.button1HourBefore);
        // 获取最近2小时按钮控件实例.
        btn2HourBefore = (Button) findViewById(R.id.button2HourBefore);
        // 获取最近3小时按钮控件实例.
        btn3HourBefore = (Button) findViewById(R.id.button3HourBefore);
        // 获取今天按钮控件实例.
        btnToday = (Button) findViewById(R.id.buttonToday);
        // 获取昨天按钮控件实例.
        btnYesterday = (Button) findViewById(R.id.buttonYesterday);
        // 获取前天按钮控件实例.
        btnBeforeYesterday = (Button) findViewById(R.id.buttonBeforeYesterday);
        // 获取开始时间输入框基控件实例.
        startTimeEdit = (EditText) findViewById(R.id.editTextStart);
        // 获取结束时间输入框控件实例.
        endTimeEdit = (EditText) findViewById(R.id.editTextEnd);
        // 获取确定按钮控件实例.
        okButton = (Button) findViewById(R.id.buttonOK);
    }

    /**
     * 绑定各个控件的事件.
     */
    @Override
    protected void initControlEvent() {
        // Each listener receives this screen in its constructor. All twelve views must have been
        // found in initControl, because findViewById returns null for a missing id and
        // setOnClickListener on null would throw.
        btn10MinBefore.setOnClickListener(new ChooseDateRecent10MinListener(this));
        btn20MinBefore.setOnClickListener(new ChooseDateRecent20MinListener(this));
        btn30MinBefore.setOnClickListener(new ChooseDateRecent30MinListener(this));
        btn1HourBefore.setOnClickListener(new ChooseDateRecent1HourListener(this));
        btn2HourBefore.setOnClickListener(new ChooseDateRecent2HourListener(this));
        btn3HourBefore.setOnClickListener(new ChooseDateRecent3HourListener(this));
        btnToday.setOnClickListener(new TodayClickListener(this));
        btnYesterday.setOnClickListener(new YesterdayClickListener(this));
        btnBeforeYesterday.setOnClickListener(new DayBeforeYesterdayClickListener(this));
        // The start and end fields are bound to click listeners in the same way as the buttons.
        startTimeEdit.setOnClickListener(new ChooseDateStartPickerListener(this));
        endTimeEdit.setOnClickListener(new ChooseDateEndPickerListener(this));
        // The OK button's listener also gets this instance. returnDateRange is the method in this
        // class that hands a result back to the caller.
        okButton.setOnClickListener(new ChooseDateSubmitListener(this));
    }

    /**
     * 初始化成员变量.
     */
    @Override
    protected void initMember() {
        // 给界面添加一个自定义界面标题.
        super.addFUI(R.id.titleBar_ChooseDate, titleBar);
    }

    /**
     * 返回开始结束时间给调用界面, 然后关闭自己.
     * @param beginTime 开始时间.
     * @param endTime 结束时间.
     */
    public final void returnDateRange(final String beginTime, final String endTime) {
        // 构建返回值.
        Intent intent = new Intent();
        // 放入时间范围.
        LogUtil.error(TAG, "Extra_Start_Time:" + beginTime);
        LogUtil.error(TAG, "Extra_End_Time:" + endTime);
        // The caller must read the range under the extra keys "1" for the start and "2" for the
        // end, and null strings are stored as they are. setResult runs before finish so the intent
        // is delivered with RESULT_OK.
        intent.putExtra("1", beginTime);
        intent.putExtra("2", endTime);
        // 返回时间范围.
        setResult(Activity.RESULT_OK, intent);
        // 关闭自己.
        finish();
    }

    /**
     * 界面创建时初始化相关工作.
     */
    @Override
    public void onAttachedToWindow() {
        // 设置标题.
        titleBar.setTitle("选择日期");
        // titleBar must already exist from initControl when the window attaches.
        super.onAttachedToWindow();
    }

}
