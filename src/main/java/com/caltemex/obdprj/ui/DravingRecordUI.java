/*
 * Lets the user pick a start date, start time, end date and end time, then requests one page of
 * driving records for the current vehicle from a remote service and shows them in a list with a
 * load-more footer. onCreate fills the pickers with defaults and routes their clicks to onClick.
 * onResume sends the first request once, and the search button checks the date range, resets
 * paging and requests again. requestRecords turns the four text views into start and end strings,
 * encodes them with the paging settings into a query URL and hands it to DravingRecordHttpTask.
 * The static accessors let code outside this class that holds the activity read and change its
 * private views and paging state.
 */
package com.caltemex.obdprj.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.CarHistoryInfo1bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.DrivingRecordDateSetListener;
import unnamed.DrivingRecordTimeSetListener;
import unnamed.DravingRecordCloseListener;
import unnamed.DravingRecordHttpTask;
import unnamed.DravingRecordLoadMoreListener;
import unnamed.DrivingRecordAdapter;
import unnamed.AppUtils;
import unnamed.PromptDialog;
import unnamed.TitleBar;
import unnamed.UserSessionManager;
import unnamed.PersonalUrls;
import unnamed.NetConfig;

/**
 * Holds both the query form and the paged result state. One date listener and one time listener
 * serve all four fields, and pickerMode decides which view each picked value goes to.
 */
public class DravingRecordUI extends AbsUI implements View.OnClickListener {

    // "总里程"字段 显示控件
    private TextView totalMileageView;
    // "平均油耗"字段 显示控件
    private TextView avgEconView;
    // 开始日期 显示控件
    private TextView startDateView;
    // 开始日期 点击触发控件
    private View startDateLayout;
    // 结束日期 显示控件
    private TextView endDateView;
    // 结束日期 点击触发控件
    private View endDateLayout;
    // 开始时间 显示控件
    private TextView startTimeView;
    // 开始时间 点击触发控件
    private View startTimeLayout;
    // 结束时间 显示控件
    private TextView endTimeView;
    // 结束时间 点击触发控件
    private View endTimeLayout;
    private Button searchButton;
    /**
     * Footer row added under the list. Its own text view and progress bar are looked up inside it
     * rather than in the activity layout.
     */
    private View loadMoreView;
    // 加载更多
    private TextView loadMoreTextView;
    private ProgressBar loadingProgressBar;
    private ListView recordListView;
    /**
     * loadView and contentView are shown alternately. This class only ever switches to loadView;
     * getLoadView and getContentView let other code switch back.
     */
    private View loadView;
    private View contentView;
    /**
     * Read again from the session on every request, not only once at start.
     */
    private int objectId;
    /**
     * Last start and end strings sent, each a date and a time joined by a single space.
     */
    private String startTime;
    private String endTime;

    // 当前页码
    private int pageIndex = 1;
    // 默认每页显示条数
    private int pageSize = 10;
    // 当前日期或时间选择的模式: 1 - 开始日期、2 - 结束日期、3 - 开始时间、4 - 结束时间
    private int pickerMode = 0;
    // 是否已请求过数据
    private boolean loadRequested = false;
    /**
     * Set true only through setQueryPending, and reset to false when a new search starts.
     */
    private boolean queryPending = false;
    /**
     * Stored and read through setRecords and getRecords. A new search does not clear it in this
     * class.
     */
    private List records = null;
    // 当前选择日期 年
    private int startYear;
    // 当前选择日期 月
    private int startMonth;
    // 当前选择日期 日
    private int startDay;
    // 当前选择时间 时
    private int startHour;
    // 当前选择时间 分
    private int startMinute;
    // 行车日志 适配器对象
    private DrivingRecordAdapter recordTask;
    // 日期设定监听器
    private DatePickerDialog.OnDateSetListener dateSetListener = new DrivingRecordDateSetListener(
            this);
    // 时间设定监听器
    private TimePickerDialog.OnTimeSetListener timeSetListener = new DrivingRecordTimeSetListener(
            this);
    /**
     * Created in initControl and registered in initMember; onAttachedToWindow assumes it already
     * exists.
     */
    protected TitleBar titleBarHelper;

    /**
     * Each static accessor takes the activity as an argument so outside code can reach private
     * state. getHostActivity returns the inherited ui field.
     */
    public static FragmentActivity getHostActivity(DravingRecordUI activity) {
        return activity.ui;
    }

    /**
     * requestRecords always sends the current pageIndex, so setting it here and then calling
     * triggerQuery fetches a different page.
     */
    public static void setPageIndex(DravingRecordUI activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static int getPageIndex(DravingRecordUI activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(DravingRecordUI activity) {
        return activity.pageSize;
    }

    /**
     * Once this is set, onResume stops sending the automatic request. Nothing in this class sets
     * it back to false.
     */
    public static void setLoadRequested(DravingRecordUI activity) {
        activity.loadRequested = true;
    }

    public static boolean isQueryPending(DravingRecordUI activity) {
        return activity.queryPending;
    }

    public static void setQueryPending(DravingRecordUI activity) {
        activity.queryPending = true;
    }

    public static void setRecords(DravingRecordUI activity, List records) {
        activity.records = records;
    }

    public static List getRecords(DravingRecordUI activity) {
        return activity.records;
    }

    public static TextView getAvgEconView(DravingRecordUI activity) {
        return activity.avgEconView;
    }

    public static TextView getTotalMileageView(DravingRecordUI activity) {
        return activity.totalMileageView;
    }

    public static TextView getLoadMoreTextView(DravingRecordUI activity) {
        return activity.loadMoreTextView;
    }

    public static ListView getRecordListView(DravingRecordUI activity) {
        return activity.recordListView;
    }

    public static ProgressBar getLoadingProgressBar(DravingRecordUI activity) {
        return activity.loadingProgressBar;
    }

    public static View getLoadView(DravingRecordUI activity) {
        return activity.loadView;
    }

    public static View getContentView(DravingRecordUI activity) {
        return activity.contentView;
    }

    public static View getLoadMoreView(DravingRecordUI activity) {
        return activity.loadMoreView;
    }

    /**
     * The search button sets this back to null before each new query.
     */
    public static void setRecordTask(DravingRecordUI activity, DrivingRecordAdapter recordTask) {
        activity.recordTask = recordTask;
    }

    public static DrivingRecordAdapter getRecordTask(DravingRecordUI activity) {
        return activity.recordTask;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.draving_record_view);

        loadView = findViewById(R.id.include_loadView);
        contentView = findViewById(R.id.relativeLayout_content);

        // start with indication of loading data
        loadView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);

        // ListView | Header

        // 平均油耗字段 显示控件
        avgEconView = (TextView) findViewById(R.id.textView_avgecon_content);
        // 总里程字段 显示控件
        totalMileageView = (TextView) findViewById(R.id.textView_total_meleage_content);
        // 开始日期 显示控件
        startDateView = (TextView) findViewById(R.id.txt_startDate);
        // 结束日期 显示控件
        endDateView = (TextView) findViewById(R.id.txt_endDate);
        // 开始时间 显示控件
        startTimeView = (TextView) findViewById(R.id.txt_startTime);
        // 结束时间 显示控件
        endTimeView = (TextView) findViewById(R.id.txt_endtime);

        // 开始日期 默认设置为当前日期
        startDateView.setText(AppUtils.getCurrentDate());
        // 结束日期 默认设置为当前日期
        endDateView.setText(AppUtils.getCurrentDate());

        // 开始时间 默认设置为 00:00
        startTimeView.setText("00:00");
        // 结束时间 默认设置为当前时间
        endTimeView.setText(AppUtils.getCurrentTime());

        // 开始日期 点击触发控件
        startDateLayout = findViewById(R.id.linearLayout_startdate);
        // 结束日期 点击触发控件
        endDateLayout = findViewById(R.id.linearLayout_enddate);
        // 开始时间 点击触发控件
        startTimeLayout = findViewById(R.id.linearLayout_starttime);
        // 结束时间 点击触发控件
        endTimeLayout = findViewById(R.id.linearLayout_endtime);
        // 开始日期 点击触发控件 点击监听器
        startDateLayout.setOnClickListener(this);
        // 结束日期 点击触发控件 点击监听器
        endDateLayout.setOnClickListener(this);
        // 开始时间 点击触发控件 点击监听器
        startTimeLayout.setOnClickListener(this);
        // 结束时间 点击触发控件 点击监听器
        endTimeLayout.setOnClickListener(this);

        // 搜索按钮 | 查询按钮
        searchButton = (Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);

        // ListView | Footer

        loadMoreView = LayoutInflater.from(this).inflate(
                R.layout.load_more_view, null);

        // The footer is not part of the activity layout, so the footer's own findViewById is used
        // to find its children.
        loadMoreTextView = (TextView) loadMoreView
                .findViewById(R.id.textView_load_more);
        loadingProgressBar = (ProgressBar) loadMoreView
                .findViewById(R.id.progressBar_loading);

        recordListView = (ListView) findViewById(R.id.listView_draving_record);
        // The footer is added here, before any adapter is set on the list.
        recordListView.addFooterView(loadMoreView);
        loadMoreView.setOnClickListener(new DravingRecordLoadMoreListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first visit requests records automatically. After setLoadRequested has been called,
        // returning to the screen sends no new request.
        if (!loadRequested) {
            requestRecords();
        }
    }

    /**
     * Lets outside code run the private requestRecords with whatever paging state is set at that
     * moment.
     */
    public static void triggerQuery(DravingRecordUI activity) {
        activity.requestRecords();
    }

    private void requestRecords() {
        // Read on each call so every request uses the session's current object id.
        objectId = UserSessionManager.getCurrentObjectIdOrNone();

        // Joins the shown date and time with one space. With the defaults, the start becomes the
        // current date followed by 00:00.
        startTime = String.format("%s %s", startDateView.getText().toString(),
                startTimeView.getText().toString());
        endTime = String.format("%s %s", endDateView.getText().toString(),
                endTimeView.getText().toString());

        // The bean carries the function name, object id, time range, page index, page size and
        // ordering by BeginGPSTime. BeanTool then encodes it with the configured encoding into the
        // query string.
        CarHistoryInfo1bean info1bean = new CarHistoryInfo1bean();
        info1bean.setFunType("CarHistoryInfo");
        info1bean.setObjectID(objectId);
        info1bean.setStartTime(startTime);
        info1bean.setEndTime(endTime);
        info1bean.setPageIndex(pageIndex);
        info1bean.setPageSize(pageSize);
        info1bean.setOrderBy("BeginGPSTime");

        String parameter = BeanTool.toURLEncoder(info1bean,
                NetConfig.getDefaultEncoding());

        // The URL is the base from PersonalUrls followed directly by the encoded parameters, with
        // nothing inserted between them.
        String url = new StringBuilder()
                .append(PersonalUrls.getTerminalControlFifthUrl())
                .append(parameter).toString();

        Log.e("DravingRecordUI", "DravingRecordTaskManager--url:" + url);

        // The request runs asynchronously, so this method returns before any result arrives. The
        // task receives both this activity and its host activity.
        new DravingRecordHttpTask(this, ui).execute(url);
    }

    /**
     * pickerMode, set by onClick just before a dialog opens, decides whether the start or end date
     * view changes. Modes 3 and 4 leave both date views as they are.
     */
    public static void updateDate(DravingRecordUI activity, int year,
                                  int monthOfYear, int dayOfMonth) {
        // 弹出的为开始日期对话框,将当前点击的开始日期显示到控件上
        if (activity.pickerMode == 1) {
            // The Android date picker counts months from zero, so one is added before the value is
            // written back as year-month-day joined by dashes.
            String string = new StringBuilder().append(year).append("-")
                    .append(AppUtils.padTwoDigits(monthOfYear + 1)).append("-")
                    .append(AppUtils.padTwoDigits(dayOfMonth)).toString();
            activity.startDateView.setText(string);
        }

        // 弹出的为结束日期对话框,将当前点击的结束日期显示到控件上
        else if (activity.pickerMode == 2) {
            String string = new StringBuilder().append(year).append("-")
                    .append(AppUtils.padTwoDigits(monthOfYear + 1)).append("-")
                    .append(AppUtils.padTwoDigits(dayOfMonth)).toString();
            activity.endDateView.setText(string);
        }
    }

    /**
     * Same routing for the time pickers: mode 3 writes the start time, mode 4 the end time, and
     * any other mode changes nothing.
     */
    public static void updateTime(DravingRecordUI activity, int hourOfDay,
                                  int minute) {
        // 弹出的为开始时间对话框,将当前点击的开始时间显示到控件上
        if (activity.pickerMode == 3) {
            // Builds hour:minute with a colon, which is the form onClick later splits on ':' to
            // reopen the picker.
            String string = new StringBuilder()
                    .append(AppUtils.padTwoDigits(hourOfDay)).append(":")
                    .append(AppUtils.padTwoDigits(minute)).toString();

            activity.startTimeView.setText(string);
        }

        // 弹出的为结束时间对话框,将当前点击的结束时间显示到控件上
        else if (activity.pickerMode == 4) {
            String string = new StringBuilder()
                    .append(AppUtils.padTwoDigits(hourOfDay)).append(":")
                    .append(AppUtils.padTwoDigits(minute)).toString();

            activity.endTimeView.setText(string);
        }
    }

    // 重载 View -> OnClickListener 回调接口

    @Override
    public void onClick(View v) {
        // Each date or time row reads its current text, splits it into numbers for the picker's
        // initial value, stores the field being edited in pickerMode and opens the dialog. The
        // search button checks the range and reruns the query.
        switch (v.getId()) {
            case R.id.linearLayout_startdate:
                String startDateString = startDateView.getText().toString();

                // Expects the text to start with a four-digit year and to hold exactly two dashes.
                // The month sits between the first and last dash, and the day follows the last
                // one.
                startYear = Integer.parseInt(startDateString.substring(0, 4));
                // Subtracting one turns the shown month into the zero-based month DatePickerDialog
                // expects, undoing the plus one in updateDate.
                startMonth = Integer.parseInt(startDateString.substring(
                        startDateString.indexOf('-') + 1,
                        startDateString.lastIndexOf('-'))) - 1;
                startDay = Integer.parseInt(startDateString.substring(
                        startDateString.lastIndexOf('-') + 1,
                        startDateString.length()));

                // Must be set before the dialog can report a value, because updateDate reads it to
                // choose the target view.
                pickerMode = 1;

                Log.i("startTime-----------------", new StringBuilder()
                        .append(startYear).append("-").append(startMonth)
                        .append("-").append(startDay).toString());
                new DatePickerDialog(this, dateSetListener, startYear,
                        startMonth, startDay).show();
                break;

            case R.id.linearLayout_starttime:
                String startTimeString = startTimeView.getText().toString();

                // The hour is everything before the first colon and the minute everything after
                // it. The default text 00:00 gives hour 0 and minute 0.
                startHour = Integer.parseInt(startTimeString.substring(0,
                        startTimeString.indexOf(':')));
                startMinute = Integer.parseInt(startTimeString.substring(
                        startTimeString.indexOf(':') + 1,
                        startTimeString.length()));

                pickerMode = 3;

                Log.i("startTime-----------------", new StringBuilder()
                        .append(startYear).append("-").append(startMonth)
                        .append("-").append(startDay).toString());
                // The final true opens the picker in 24-hour mode, which matches the two-digit
                // hour written back by updateTime.
                new TimePickerDialog(this, timeSetListener, startHour,
                        startMinute, true).show();

                break;

            case R.id.linearLayout_enddate:
                String endDateString = endDateView.getText().toString();

                // The end date reuses the start* fields as scratch values for the picker, so
                // afterwards they hold the end date.
                startYear = Integer.parseInt(endDateString.substring(0, 4));
                startMonth = Integer.parseInt(endDateString.substring(
                        endDateString.indexOf('-') + 1,
                        endDateString.lastIndexOf('-'))) - 1;
                startDay = Integer.parseInt(endDateString.substring(
                        endDateString.lastIndexOf('-') + 1,
                        endDateString.length()));

                Log.i("endDate-----------------",
                        new StringBuilder().append(
                                startYear + startMonth + startDay).toString());

                pickerMode = 2;
                new DatePickerDialog(this, dateSetListener, startYear,
                        startMonth, startDay).show();
                break;

            case R.id.linearLayout_endtime:
                String endTimeString = endTimeView.getText().toString();

                // The end time also reuses startHour and startMinute as scratch values.
                startHour = Integer.parseInt(endTimeString.substring(0,
                        endTimeString.indexOf(':')));
                startMinute = Integer.parseInt(endTimeString.substring(
                        endTimeString.indexOf(':') + 1,
                        endTimeString.length()));

                Log.i("endTime-----------------",
                        new StringBuilder().append(
                                startYear + startMonth + startDay).toString());

                pickerMode = 4;
                new TimePickerDialog(this, timeSetListener, startHour,
                        startMinute, true).show();

                break;

            case R.id.btn_search:
                // 如果结束日期小于起始日期，直接不合法，给用户提示，不要查询了
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Only the date texts are compared here; the times are not checked, so two equal
                // dates always pass.
                Date startDate = null, endDate = null;

                try {
                    startDate = dateFormat.parse(startDateView.getText()
                            .toString());
                    endDate = dateFormat.parse(endDateView.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // An end date earlier than the start date shows a warning. The break then skips
                // the reset below, so paging and the earlier results stay as they were.
                if (endDate.before(startDate)) {
                    PromptDialog prompt = new PromptDialog(context);

                    prompt.setIcon(R.drawable.tools_prompt);
                    prompt.setStatusIcon(R.drawable.tools_prompt_warning);
                    prompt.setMessage("开始时间不能晚于结束时间");
                    prompt.show();

                    break;
                }

                // A new search drops the current adapter reference, goes back to page 1, clears
                // queryPending and shows the loading view before sending the request.
                recordTask = null;
                // 一定要重置成第一页重新开始哦
                pageIndex = 1;
                queryPending = false;
                loadView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);

                requestRecords();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Creates the helper that initMember registers and onAttachedToWindow configures, so this must
     * run before both of them.
     */
    @Override
    protected void initControl() {
        titleBarHelper = new TitleBar();
    }

    @Override
    protected void initControlEvent() {
    }

    @Override
    protected void initMember() {
        super.addFUI(R.id.titleBar, titleBarHelper);
    }

    // 设置标题栏内容

    @Override
    public void onAttachedToWindow() {
        // The title bar is filled in before the superclass call. The back button gets a close
        // listener bound to this activity.
        titleBarHelper.setTitle("行车记录");

        super.setViewVisibility(titleBarHelper.getBackButton(), true);
        titleBarHelper.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
        titleBarHelper.getBackButton().setOnClickListener(new DravingRecordCloseListener(this));

        super.onAttachedToWindow();
    }
}
