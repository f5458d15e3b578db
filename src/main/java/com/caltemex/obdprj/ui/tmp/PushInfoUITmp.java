/*
 * Lists alarm records stored in the local SQLite alarm table, filtered by alarm type and car and
 * sorted by alarm time, with a pop-up choice list for each filter. initControl finds the views and
 * builds both pop-ups, initControlEvent attaches listener objects that call back into this
 * activity through its static accessors, and initMember binds the adapter and starts
 * AlarmInfoQueryTask. initMember depends on views found in initControl, such as alarmListView and
 * filterOrderText. queryAlarms rebuilds the shared alarmItems list from filterParams, and a sort
 * change or a single delete runs it again. saveToSQLite inserts fetched alarms in one transaction
 * and saves the newest alarm time as the user's push start time.
 */
package com.caltemex.obdprj.ui.tmp;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.sqlite.SQLiteSingle;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.AlarmInfoResponseBean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.sqlite.bean.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.PushInfoFlingListener;
import unnamed.AlarmInfoQueryTask;
import unnamed.PushInfoDismissClickListener;
import unnamed.PushInfoCarSelectListener;
import unnamed.PushInfoOutsideClickListener;
import unnamed.PushInfoAlarmTypeSelectListener;
import unnamed.PushInfoConfirmClickListener;
import unnamed.PushInfoCancelClickListener;
import unnamed.PushInfoFilterConfirmListener;
import unnamed.PushInfoTouchListener;
import unnamed.PushInfoItemClickListener;
import unnamed.PushInfoItemLongClickListener;
import unnamed.PushInfoShowDropDownListener;
import unnamed.PushInfoMenuClickListener;
import unnamed.PushInfoSortClickListener;
import unnamed.PushInfoCloseClickListener;
import unnamed.PushInfoRefreshClickListener;
import unnamed.PushInfoSortState;
import unnamed.SortOrder;
import unnamed.TitleBar;
import unnamed.DateUtil;
import unnamed.LogUtil;
import unnamed.FilterPopup;
import unnamed.PromptDialog;
import unnamed.PlateNumAdapter;
import unnamed.AppUtils;
import unnamed.UserSession;
import unnamed.UserSessionManager;

public class PushInfoUITmp extends AbsUI {

    private static final String TAG = PushInfoUITmp.class.getSimpleName();

    protected TitleBar titleBar;

    // 数据库类
    private Cursor cursor = null;
    protected int selectedIndex = 0;
    // 信息列表
    private ListView alarmListView = null;
    // 警报信息 List
    private ArrayList alarmItems = new ArrayList();
    // 警报信息 Adapter
    private SimpleAdapter alarmAdapter = null;
    // 分页设置
    private int pageSize = 10;
    // 分页查询当前页索引
    private int pageIndex = 0;
    // 最大数据条数
    private int maxRowCount = 100;
    /**
     * Stays 0 in this class; listeners read it through getSortIndex.
     */
    private int sortIndex = 0;
    // 记录总数
    private int rowCount = 0;
    // 传递 list position 数据
    private String alarmTime = null;
    /**
     * Together with alarmTime, identifies the row that context-menu item 0 deletes; both are
     * written only through the static setters.
     */
    private String alarmId = null;

    /**
     * Started once from initMember with an empty string as its argument.
     */
    private AbsTaskHttpWait queryTask;

    /**
     * Holds the alarm-type choice list built in initControl; listeners reach it through
     * getAlertTypePopup.
     */
    private FilterPopup alertTypePopup;

    /**
     * Created in initCarFilter; carInfoList there always holds at least the all-cars entry when
     * the size check runs.
     */
    private FilterPopup carListPopup;
    /**
     * Clickable filter areas: the type area opens the drop-down, the car area opens the car menu,
     * the order area toggles sorting.
     */
    private LinearLayout filterAlertTypeLayout;
    private LinearLayout filterCarNumberLayout;
    private LinearLayout filterOrderLayout;

    /**
     * Shows the label written by applySortOrder for the current sort direction.
     */
    private TextView filterOrderText;

    private TextView filterCarNumberText;

    private TextView filterAlertTypeText;

    /**
     * Holds the active filter: alertType (0 or less means all types), carId is the car ObjectId
     * (-2 means all cars), sortOrder is a SortOrder ordinal (0 sorts descending).
     */
    private PushInfoSortState filterParams = new PushInfoSortState(this);

    public List<AlarmInfoResponseBean> alarmList;

    /**
     * Entry 0 is the all-cars placeholder, followed by every CarInfo row read from the database;
     * PlateNumAdapter shows this list in the car pop-up.
     */
    public List<CarInfo> carInfoList;

    PromptDialog promptHelper;

    /**
     * Finds the list and filter views, builds the alarm-type pop-up, then runs initCarFilter,
     * which also sets the initial car in filterParams and the car label.
     */
    @Override
    protected void initControl() {

        titleBar = new TitleBar();

        alarmListView = (ListView)findViewById(R.id.listViewInfoManager);

        filterAlertTypeLayout = (LinearLayout)findViewById(R.id.linearLayout_filterAlertType);
        filterCarNumberLayout= (LinearLayout)findViewById(R.id.linearLayout_filterCarNumber);
        filterOrderLayout = (LinearLayout)findViewById(R.id.linearLayout_filterOrder);

        // 文本框,显示筛选出来的信息
        filterOrderText = (TextView) findViewById(R.id.textView_filterOrder);
        filterCarNumberText = (TextView) findViewById(R.id.textView_filterCarNumber);
        filterAlertTypeText = (TextView) findViewById(R.id.textView_filterAlertType);
        // 筛选警报种类下拉列表框
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.ui_popupwindow_filter, null);

        alertTypePopup = new FilterPopup(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ListView listView = (ListView) contentView.findViewById(R.id.listViewFilterAlertType);
        ImageView cancel_btn = (ImageView) contentView.findViewById(R.id.image_outView);

        // Single-choice mode keeps exactly one alarm type checked in the pop-up list.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        List<String> array = new ArrayList<String>();

        String titles[] = getResources().getStringArray(R.array.push_alert_type_filter_text);

        // Index 0 is the "all types" entry, so array resource entries start at position 1 in this
        // list; the array's own first entry is that same "all types" text and is skipped.
        array.add("全部类型");
        // The array needs at least one entry, since subList(1, 0) on an empty array throws; with n
        // entries the list also has n rows, so position k matches array entry k for k of 1 or
        // more.
        array.addAll(Arrays.asList(titles).subList(1, titles.length));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.simple_list_item_single_choice,
                R.id.simple_list_item_single_choice_text, array);

        listView.setAdapter(adapter);

        // Tapping the pop-up's outer image is handled by PushInfoOutsideClickListener, which
        // receives this activity.
        cancel_btn.setOnClickListener(new PushInfoOutsideClickListener(this));

        //设置ListView的单击侦听器
        listView.setClickable(true);
        listView.setFocusable(true);
        // Selecting a type is handled by PushInfoAlarmTypeSelectListener, which gets this activity
        // to update filterParams and the labels.
        listView.setOnItemClickListener(new PushInfoAlarmTypeSelectListener(this));

        //加载车辆列表
        initCarFilter();
    }

    /**
     * Null until initControlEvent runs; listeners fetch it through getGestureDetector.
     */
    private GestureDetector gestureDetector;

    @Override
    protected void initControlEvent() {
        // Fling gestures go to PushInfoFlingListener, which holds this activity so it can page the
        // list.
        gestureDetector = new GestureDetector(new PushInfoFlingListener(this));
        //响应到列表上
        alarmListView.setOnTouchListener(new PushInfoTouchListener(this));
        alarmListView.setOnItemClickListener(new PushInfoItemClickListener(this));
        alarmListView.setOnItemLongClickListener(new PushInfoItemLongClickListener(this));

        filterAlertTypeLayout.setOnClickListener(new PushInfoShowDropDownListener(this));
        filterCarNumberLayout.setOnClickListener(new PushInfoMenuClickListener(this));
        filterOrderLayout.setOnClickListener(new PushInfoSortClickListener(this));
    }

    /**
     * Registers the title bar, prepares the prompt dialog, resets paging, applies the default
     * descending sort, binds alarmItems to the row layout and starts the alarm query task.
     */
    @Override
    protected void initMember() {
        super.addFUI(R.id.titleBar, titleBar);

        promptHelper = new PromptDialog(context);
        promptHelper.setIcon(R.drawable.tools_prompt);
        promptHelper.setStatusIcon(R.drawable.tools_prompt_warning);

        pageIndex = 0;
        rowCount = 0;

        alarmListView.setClickable(true);
        alarmListView.setFocusable(true);
        // 长按事件激活
        alarmListView.setLongClickable(true);

        // Long-pressing a row opens a context menu; onContextItemSelected treats item id 0 as
        // delete.
        registerForContextMenu(alarmListView);

        // Writes filterOrderText, so the views from initControl must already exist.
        applySortOrder(SortOrder.DESC);

        // Each map in alarmItems must provide these four keys; queryAlarms and loadAlarmPage build
        // the maps with the same keys.
        alarmAdapter = new SimpleAdapter(this, alarmItems,
                R.layout.listview_child_alarm_info, new String[] {
                "ItemImage", "ItemId", "ItemTitle", "ItemText" }, new int[] {
                R.id.ItemImage, R.id.alarmtypeId, R.id.ItemTitle, R.id.ItemText });

        alarmListView.setAdapter(alarmAdapter);

        queryTask = new AlarmInfoQueryTask(this, ui);

        queryTask.execute("");
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The static accessors below give the listener classes, which only hold this activity, read
     * and write access to its private fields.
     */
    public static int getMaxRowCount(PushInfoUITmp ui) {
        return ui.maxRowCount;
    }

    public static int getSortIndex(PushInfoUITmp ui) {
        return ui.sortIndex;
    }

    public static GestureDetector getGestureDetector(PushInfoUITmp ui) {
        return ui.gestureDetector;
    }

    public static void setAlarmTime(PushInfoUITmp ui, String value) {
        ui.alarmTime = value;
    }

    public static String getAlarmTime(PushInfoUITmp ui) {
        return ui.alarmTime;
    }

    public static void setAlarmId(PushInfoUITmp ui, String value) {
        ui.alarmId = value;
    }

    public static String getAlarmId(PushInfoUITmp ui) {
        return ui.alarmId;
    }

    public static FilterPopup getAlertTypePopup(PushInfoUITmp ui) {
        return ui.alertTypePopup;
    }

    public static FilterPopup getCarListPopup(PushInfoUITmp ui){
        return  ui.carListPopup;
    }
    //view
    public static TextView getFilterCarNumberText(PushInfoUITmp ui){
        return  ui.filterCarNumberText;
    }

    public static TextView getFilterAlertTypeText (PushInfoUITmp ui){
        return  ui.filterAlertTypeText;
    }

    public static PushInfoSortState getFilterParams(PushInfoUITmp ui){
        return  ui.filterParams;
    }

    /**
     * Only the cursor held here when the activity is destroyed is closed by onDestroy.
     */
    public static void setCursor(PushInfoUITmp ui,Cursor cursor){
        ui.cursor = cursor;
    }


    /**
     * The layout is set before super.onCreate, so it is inflated by the time initControl's
     * findViewById calls run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_push_info);

        super.onCreate(savedInstanceState);
    }

    /**
     * Configures the title bar created in initControl: a back button wired to
     * PushInfoCloseClickListener and a visible right button 1, labelled to clear the list, wired
     * to PushInfoRefreshClickListener.
     */
    @Override
    public void onAttachedToWindow() {
        LogUtil.error(TAG, "onAttachedToWindow()");

        titleBar.setTitle("信息查询");
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new PushInfoCloseClickListener(this));

        titleBar.getRightButton(1).setText("清空列表");
        titleBar.getRightButton(1).setBackgroundResource(R.drawable.history_fault_selector);
        titleBar.getRightButton(1).setTextColor(Color.WHITE);
        titleBar.getRightButton(1).setPadding(15,17,15,17);

        TitleBar.setViewVisible(titleBar.getRightButton(1), true);
        titleBar.getRightButton(1).setOnClickListener(new PushInfoRefreshClickListener(this));

        super.onAttachedToWindow();
    }

    // 转义 SQL 字符串中的单引号
    private static String escapeSql(Object value) {
        // Doubling each quote keeps a value inside a '...' SQL literal, e.g. it's becomes it''s;
        // String.valueOf turns null into the text null rather than throwing.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Inserts each bean as one alarm row tagged with the current user name, then saves the newest
     * AlarmTime as the user's push start time. A null or empty list writes nothing and leaves the
     * start time unchanged.
     */
    public static void saveToSQLite(List<AlarmInfoResponseBean> list) {

        LogUtil.error(TAG, "saveSQLite()");

        if (list == null) {
            LogUtil.error(TAG, "saveSQLite():list == null");
        } else {

            int nSize = list.size();
            LogUtil.error(TAG, "saveSQLite():size:" + nSize);

            if (nSize > 0) {

                // All inserts run between beginTransaction and endTransaction; the push start time
                // is written only after the transaction ends.
                SQLiteSingle.getInstance().beginTransaction();

                for (AlarmInfoResponseBean alarmInfo : list) {

                    String sql = String.format("insert into alarm ("
                                    + "AlarmType" + "," + "AlarmID" + ","
                                    + "ObjectId" + "," + "AlarmTime" + ","
                                    + "AlarmContent" + "," + "Speed" + ","
                                    + "VehicleNum" + "," + "userName"
                                    + ") values('%s','%s','%s','%s','%s','%s','%s','%s');",
                            escapeSql(alarmInfo.getAlarmType()), escapeSql(alarmInfo.getAlarmID()),
                            escapeSql(alarmInfo.getObjectId()),
                            escapeSql(AppUtils.formatDateTime(alarmInfo.getAlarmTime())),
                            escapeSql(alarmInfo.getAlarmContent()), escapeSql(alarmInfo.getSpeed()),
                            escapeSql(alarmInfo.getVehicleNum()), escapeSql(UserSession.getUserName()));

                    SQLiteSingle.getInstance().execSQL(sql);
                }

                SQLiteSingle.getInstance().endTransaction();

                // 更新 Push 起始时间
                String time = getLatestAlarmTime(list);

                // A fresh UserInfo carries only pushStartTime into updateUserInfo.
                UserInfo userInfo = new UserInfo();
                userInfo.setPushStartTime(time);

                UserSessionManager.updateUserInfo(userInfo, new String[0]);
            }

        }
    }

    /**
     * Parses each AlarmTime as yyyy/MM/dd HH:mm:ss, keeps the latest and reformats it with dashes
     * as yyyy-MM-dd HH:mm:ss. Returns null for a null or empty list.
     */
    private static String getLatestAlarmTime(List<AlarmInfoResponseBean> list) {

        String result = null;
        LogUtil.error(TAG, "getNewTimeList()");

        if (list == null || list.size() <= 0) {

            LogUtil.error(TAG, "getNewTimeList == null");

            return result;
        }

        Date latestTime = null;

        for (AlarmInfoResponseBean bean : list) {

            if(latestTime == null){

                latestTime =
                        DateUtil.parse("yyyy/MM/dd HH:mm:ss", bean.getAlarmTime());

            } else {
                Date current =
                        DateUtil.parse("yyyy/MM/dd HH:mm:ss", bean.getAlarmTime());

                // compareTo below 0 means current is strictly later; with equal times the earlier
                // element stays.
                if(latestTime.compareTo(current) < 0)
                    latestTime = current;
            }
        }
        result = DateUtil.formatWith("yyyy-MM-dd HH:mm:ss", latestTime);
        LogUtil.error(TAG, "getNewTimeList():newTime:" + result);

        return result;
    }

    /**
     * err -1 shows the query-error text with the error icon, err 1 shows success with the success
     * icon, err 0 shows nothing, and any other code shows an empty message with the error icon. A
     * null bean shows nothing.
     */
    public final void showErrorMessage(ErrorMsgBean msgBean) {

        String content = "";

        if (msgBean != null) {

            int err = msgBean.getErr();

            // The error icon is set first so that only err 1 replaces it.
            promptHelper.setStatusIcon(R.drawable.tools_prompt_error);

            if (err == -1) {

                content = "查询出错";

            } else if (err == 0) {
                return;
            } else if (err == 1) {
                content = "成功";
                promptHelper.setStatusIcon(R.drawable.tools_prompt_successed);
            }

            promptHelper.setMessage(content);
            promptHelper.show();
        }
    }

    //根据排序规则来排序
    private void applySortOrder(SortOrder order) {
        if(order == SortOrder.DESC) {
            filterParams.sortOrder = SortOrder.DESC.ordinal();
            filterOrderText.setText("时间降序");

        }else if(order == SortOrder.ASC){
            filterParams.sortOrder = SortOrder.ASC.ordinal();
            filterOrderText.setText("时间升序");
        }
    }

    /**
     * Applies the order and re-runs queryAlarms right away, keeping the returned cursor in the
     * field that onDestroy closes.
     */
    public static void setSortOrder(PushInfoUITmp instance,SortOrder order){

        instance.applySortOrder(order);
        instance.cursor = instance.queryAlarms(instance.filterParams);
    }

    /**
     * Builds carInfoList with the all-cars placeholder first, selects it as the initial car
     * filter, and wires the car pop-up, whose row taps go to PushInfoCarSelectListener.
     */
    private void initCarFilter(){

        carInfoList = new ArrayList<CarInfo>();

        CarInfo carAll = new CarInfo();
        // queryAlarms turns -2 into ObjectId != -1 instead of an equality test; deleteAlarms also
        // treats it as no car condition because it is negative.
        carAll.setObjectID(-2);
        carAll.setVehicleNum("全部车辆");
        carInfoList.add(carAll);

        //数据库读取车辆信息并添加至列表
        List<CarInfo> carList = SQLiteSingle.getInstance().queryAll(CarInfo.class);
        if(carList != null && carList.size() > 0) {
            int i = 0;
            for (CarInfo carInfo : carList) {
                carInfoList.add(carInfo);
                LogUtil.info(TAG, "plateNumberInfos" + carInfoList.get(i++).getVehicleNum());
                LogUtil.info(TAG, "plateNumberInfos" + carInfoList.get(i).getObjectID());
                LogUtil.info(TAG, "plateNumberInfos" + carInfoList.get(i).getTerminalNo());
                LogUtil.info(TAG, "----------------------");
            }
        }

        if(carInfoList != null && carInfoList.size() > 0){
            filterParams.carId = carInfoList.get(0).getObjectID();
            filterParams.carNumber = carInfoList.get(0).getVehicleNum();

            filterCarNumberText.setText(carInfoList.get(0).getVehicleNum());
            filterCarNumberLayout.setEnabled(true);

            //加载carInfoList
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = mLayoutInflater.inflate(R.layout.ui_push_info_carlist, null);

            carListPopup = new FilterPopup(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ListView listView = (ListView) contentView.findViewById(R.id.listView_car);
            ImageView cancel_btn = (ImageView) contentView.findViewById(R.id.image_outView_car);

            PlateNumAdapter adapter = new PlateNumAdapter(context,carInfoList);
            listView.setAdapter(adapter);
            cancel_btn.setOnClickListener(new PushInfoDismissClickListener(this));
            listView.setOnItemClickListener(new PushInfoCarSelectListener(this));
        }else{
            filterCarNumberText.setText("车牌号码");
            filterCarNumberLayout.setVisibility(View.GONE);
        }
    }

    /// 得到单击文本的字符串
    public static String getTextOfView(View view) {
        if(view == null)
            return "";

        LinearLayout rowView = (LinearLayout) view;
        TextView textView = (TextView) rowView.getChildAt(0);

        if(textView == null)
            return "";

        return textView.getText().toString();
    }

    public final void showDeleteDialog() {
        new AlertDialogBuilder(this).setTitle("删除")
                .setMessage("是否删除？")
                .setPositiveButton("确定", new PushInfoConfirmClickListener(this))
                .setNegativeButton("取消", new PushInfoCancelClickListener(this)).create().show();
    }

    public final void showDeleteAllDialog() {
        new AlertDialogBuilder(this).setTitle("删除")
                .setMessage("是否删除全部？")
                .setPositiveButton("确定", new PushInfoFilterConfirmListener(this))
                .setNegativeButton("取消", new PushInfoCancelClickListener(this)).create().show();

    }

    /**
     * Walks from the row to its first child, then to that child's second child (a LinearLayout),
     * and returns that layout's child at index 1; getRowLabelView follows the same path but
     * returns index 0. Returns null when the row or its first child is absent.
     */
    public static View getRowActionView(View view) {
        if(view == null)
            return null;

        LinearLayout rowView = (LinearLayout) view;
        LinearLayout linearLayout = (LinearLayout) rowView.getChildAt(0);

        if(linearLayout == null)
            return null;

        LinearLayout layout = (LinearLayout) linearLayout.getChildAt(1);

        return layout.getChildAt(1);
    }

    public static View getRowLabelView(View view) {
        if(view == null)
            return null;

        LinearLayout rowView = (LinearLayout) view;
        LinearLayout linearLayout = (LinearLayout) rowView.getChildAt(0);

        if(linearLayout == null)
            return null;

        LinearLayout layout = (LinearLayout) linearLayout.getChildAt(1);

        return layout.getChildAt(0);
    }

    /**
     * Public entry point for the single-record delete used by the confirm listener classes.
     */
    public static boolean deleteAlarm(String alarmTime,String alarmId){
        return deleteAlarmRecord(alarmTime,alarmId);
    }

    /// 删除单条记录,在主线程删除，源自长按菜单
    private static boolean deleteAlarmRecord(String alarmTime, String alarmId) {

        String sql = String.format("delete from alarm where AlarmTime = '%s' "
                + " and AlarmID = '%s' ", escapeSql(alarmTime), escapeSql(alarmId));

        boolean result = SQLiteSingle.getInstance().execSQL("" + sql);

        return result;
    }

    /**
     * A negative ObjectId or AlarmType drops that condition; e.g. (5, -1) gives delete from alarm
     * where ObjectId = 5, and (5, 3) adds and AlarmType = 3. With both negative, every row of the
     * table goes, whatever its userName.
     */
    public static boolean deleteAlarms(int ObjectId,int AlarmType){

        // 生成数据库语句
        StringBuilder builder = new StringBuilder();

        builder.append(String.format("delete "));

        builder.append("  "); // 删除
        builder.append(String.format("from alarm")); // 警报信息表

        if(ObjectId >= 0 || AlarmType >= 0){
            builder.append(" where ");

            if(ObjectId >= 0){
                builder.append(String.format("ObjectId = %d", ObjectId));

                if(AlarmType >= 0){
                    builder.append(" and ");
                    builder.append(String.format("AlarmType = %d", AlarmType));
                }
            } else if(AlarmType >= 0){
                builder.append(String.format("AlarmType = %d", AlarmType));
            }
        }

        LogUtil.debug("------sql----",builder.toString());
        return SQLiteSingle.getInstance().execSQL(builder.toString());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Item id 0 deletes the record named by the alarmTime and alarmId fields and, only on success,
     * reloads the list through removeRow; other ids go to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        LogUtil.error(TAG, "onContextItemSelected()");

        boolean result = true;
        switch (item.getItemId()) {
            case 0:
                if(deleteAlarmRecord(alarmTime, alarmId))
                    removeRow();
                break;
            default:
                // 若不是上述菜单，返回基类方法
                result = super.onContextItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Empties the adapter's backing list and notifies it at once, so the list never shows rows
     * whose data is gone.
     */
    private static void clearList3(BaseAdapter adapter,List list) {
        LogUtil.error(TAG, "clearList()");

        list.clear();
        refreshList3(adapter);
    }

    private static void refreshList3(BaseAdapter adapter) {
        LogUtil.error(TAG, "refreshList()");
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves back one page unless pageIndex is already 0, then reloads through loadAlarmPage.
     */
    public final void previousPage() {

        if (pageIndex != 0) {
            pageIndex--;

            int startIndex = pageIndex * pageSize;
            int endIndex = startIndex + pageSize;

            loadAlarmPage();
        }
    }

    /**
     * Advances only while the next page would start below rowCount; e.g. pageSize 10 and rowCount
     * 25 allow pageIndex 0, 1 and 2, since 3 * 10 = 30 is not below 25. With rowCount 0, as
     * initMember leaves it, it never advances.
     */
    public final void nextPage() {

        if ((pageIndex + 1) * pageSize < rowCount) {
            pageIndex++;

            int startIndex = pageIndex * pageSize;
            int endIndex = startIndex + pageSize;

            loadAlarmPage();
        }
    }

    /**
     * Refills alarmItems from every alarm row, newest first, without the user, type or car
     * conditions that queryAlarms adds; each row's icon comes from getAlarmCategory.
     */
    private void loadAlarmPage() {
        // 清空列表
        clearList3(alarmAdapter, alarmItems);

        // 从数据库中获取数据
        String sql = String.format("select * from alarm ORDER BY " + "AlarmTime DESC ");

        LogUtil.error(TAG, "sql:" + sql);

        Cursor cursor = SQLiteSingle.getInstance().queryCursor(sql);

        if (cursor != null) {

            while (cursor.moveToNext()) {
                HashMap<String, Object> map = new HashMap<String, Object>();

                String alarmType =cursor.getString(cursor
                        .getColumnIndex("AlarmType"));

                if(getAlarmCategory(alarmType) == 1){
                    map.put("ItemImage", R.drawable.push_info_garrison);
                }
                else if(getAlarmCategory(alarmType) == 2) {
                    map.put("ItemImage", R.drawable.push_info_no_garrison);
                }else {
                    map.put("ItemImage", R.drawable.push_info_warn);
                }

                map.put("ItemId", cursor.getString(cursor
                        .getColumnIndex("AlarmID")));
                map.put("ItemTitle", cursor.getString(cursor
                        .getColumnIndex("AlarmTime")));
                map.put("ItemText", String.format("%s [%s]",

                                cursor.getString(cursor.getColumnIndex("AlarmContent")),
                                cursor.getString(cursor.getColumnIndex("VehicleNum"))
                )
                );

                alarmItems.add(map);
            }

            // Every row has been copied into maps by now, so the cursor can be closed here.
            cursor.close();
        }

        refreshListView(alarmListView, alarmAdapter);

        int pageCount;
        int pageNumber = 0;

        // 计算总页数
        LogUtil.error(TAG, "rowCount:" + rowCount);
        LogUtil.error(TAG, "pageSize:" + pageSize);

        if (rowCount > 0) {
            pageNumber = pageIndex + 1;
        }
        // Ceiling division: rowCount 25 and pageSize 10 give (25 + 9) / 10 = 3 pages; rowCount 0
        // gives 0 pages and page number 0.
        pageCount = (rowCount + pageSize - 1) / pageSize;

        String.format("%d/%d", pageNumber, pageCount);
    }

    /**
     * Builds a query for the current user's alarms with the type, car and order from parcel,
     * copies each row into alarmItems, refreshes the list and returns the cursor, now past its
     * last row. A null parcel returns null and leaves the list untouched. E.g. alertType 3, carId
     * 7, sortOrder 1 give ... AlarmType = 3 and ObjectId = 7 ORDER BY AlarmTime ASC.
     */
    public final Cursor queryAlarms(PushInfoSortState parcel) {

        //生成数据库语句
        if(parcel == null)
            return null;

        StringBuilder builder = new StringBuilder();
        // Clearing first makes the query replace the rows rather than append to them.
        clearList3(alarmAdapter, alarmItems);

        builder.append("select * from alarm where ");

        // 添加登陆用户过滤信息
        builder.append(String.format("userName = '%s'",escapeSql(UserSession.getUserName())));

        builder.append( " and ");

        // The != -1 condition keeps the clause present, so the fixed " and " joins stay valid SQL
        // when no type is chosen.
        if (parcel.alertType <= 0)
            builder.append(String.format("AlarmType != -1"));
        else
            builder.append(String.format("AlarmType = %d", parcel.alertType));

        builder.append( " and ");
        //添加车牌号码过滤信息

        LogUtil.info(TAG,"parcel.carID=="+parcel.carId);

        if(parcel.carId == -2)
            builder.append(String.format("ObjectId != -1"));
        else
            builder.append(String.format("ObjectId = %d",parcel.carId));

        builder.append(" ");
        // 添加排序信息

        if (parcel.sortOrder == 0)
            builder.append(String.format("ORDER BY AlarmTime DESC"));
        else
            builder.append(String.format("ORDER BY AlarmTime ASC"));

        LogUtil.error(TAG, "sql:" + builder);

        Cursor cursor = SQLiteSingle.getInstance().queryCursor(builder.toString());

        // 往listItem里添加数据
        if (cursor != null) {

            while (cursor.moveToNext()) {

                HashMap<String, Object> map = new HashMap<String, Object>();

                String alarmType =cursor.getString(cursor
                        .getColumnIndex("AlarmType"));
                // Categories 1 and 2 get their own icons; category 3 and unknown codes share the
                // warning icon.
                switch (getAlarmCategory(alarmType)){
                    case 1:
                        map.put("ItemImage", R.drawable.push_info_garrison);
                        break;
                    case 2:
                        map.put("ItemImage", R.drawable.push_info_no_garrison);
                        break;

                    default:
                        map.put("ItemImage", R.drawable.push_info_warn);
                        break;
                }

                map.put("ItemId", cursor.getString(cursor
                        .getColumnIndex("AlarmID")));

                map.put("ItemTitle", cursor.getString(cursor
                        .getColumnIndex("AlarmTime")));

                map.put("ItemText", String.format("%s [%s]",
                                cursor.getString(cursor
                                        .getColumnIndex("AlarmContent")),
                                cursor.getString(cursor
                                        .getColumnIndex("VehicleNum")))
                );

                alarmItems.add(map);
            }
        }
        LogUtil.error(TAG, "listItem.size():"
                + alarmItems.size());

        refreshListView(alarmListView, alarmAdapter);

        LogUtil.error(TAG, "rowCount:" + rowCount);
        LogUtil.error(TAG, "pageSize:" + pageSize);

        return cursor;
    }

    /**
     * Returns 1, 2 or 3 when the code is in the matching fixed set and 0 for an empty or unlisted
     * code; e.g. "35" gives 1, "52" gives 2, "101" gives 3 and "7" gives 0.
     */
    private static int getAlarmCategory(String alarmType){
        int alarmCategory = 0;
        if(isEmptyString(alarmType))
            return alarmCategory;

        if(alarmType.equals("43")
                || alarmType.equals("35")
                || alarmType.equals("56")
                ||alarmType.equals("57")){
            alarmCategory = 1;
        }else if(alarmType.equals("21")
                ||alarmType.equals("52")
                ||alarmType.equals("53")){
            alarmCategory = 2;
        }else if(alarmType.equals("101")||alarmType.equals("102")){
            alarmCategory = 3;
        }
        return alarmCategory;
    }

    /**
     * Keeps rowCount from going below 0 and re-runs queryAlarms with the current filters, so the
     * list drops the row just deleted.
     */
    public final void removeRow(){

        if (rowCount > 0)
            rowCount--;

        // 重新载入页面
        queryAlarms(filterParams);
    }

    /**
     * Notifies the adapter and invalidates the list only when the list, alarmItems and the adapter
     * are all non-null; otherwise it just logs.
     */
    private void refreshListView(ListView listView, BaseAdapter adapter) {
        LogUtil.error(TAG, "updateControl()");
        if (listView == null) {
            LogUtil.error(TAG, "updateListView() listView = null");
        } else if (alarmItems == null) {
            LogUtil.error(TAG, "updateListView() listItem = null");
        } else {
            LogUtil.error(TAG, "updateListView() 222");
            LogUtil.error(TAG, "updateControlFaultScan()");
            if (listView == null || adapter == null) {
                LogUtil.error(TAG, "updateControlFaultScan() == null");
            } else {
                refreshList3(adapter);
                listView.invalidate();

            }
        }
    }

    /**
     * Closes the cursor last stored by setSortOrder or setCursor before the activity goes away.
     */
    @Override
    protected void onDestroy() {

        if (cursor != null)
            cursor.close();

        super.onDestroy();
    }
}
