/*
 * Shows the signed-in user's alarm messages as a filterable list, backed by a local SQLite alarm
 * table. getData sends an AlarmInfo request carrying the user name and the stored push start time.
 * setData decodes such a reply, appends any returned alarms to the table, moves the push start
 * time forward to the newest alarm, and rebuilds the list through queryAlarms. The alert-type,
 * vehicle and sort controls all write into one shared PushFilter, and each reload clears listItems
 * and refills it from a cursor. Public static accessors open private state to the listener classes
 * that handle selection, deletion, filtering and paging.
 */
package com.caltemex.obdprj.ui;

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

import com.tools.app.AbsUI2;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.AlarmInfoRequestBean;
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
import unnamed.TitleBar;
import unnamed.CharsetUtils;
import unnamed.DateUtil;
import unnamed.LogUtil;
import unnamed.FilterPopup;
import unnamed.PromptDialog;
import unnamed.PlateNumAdapter;
import unnamed.AppUtils;
import unnamed.ResponseErrorHandler;
import unnamed.UserSession;
import unnamed.UserSessionManager;
import unnamed.PersonalUrls;
import unnamed.NetConfig;
import unnamed.PushInfoGestureListener;
import unnamed.CloseDialogClickListener;
import unnamed.CarSelectListener2;
import unnamed.PushInfoCloseListener;
import unnamed.AlertFilterItemClickListener;
import unnamed.FilterConfirmClickListener;
import unnamed.FilterCancelClickListener;
import unnamed.FilterResetClickListener;
import unnamed.FilterDismissClickListener;
import unnamed.PushInfoTouchListener2;
import unnamed.PushInfoLogItemClickListener;
import unnamed.PushInfoItemLongClickListener2;
import unnamed.FilterDropDownListener;
import unnamed.SortDropDownListener;
import unnamed.SortToggleListener;
import unnamed.PushInfoFinishListener;
import unnamed.PushInfoRefreshListener;
import unnamed.PushFilter;
import unnamed.SortOrder2;

public class PushInfoUI extends AbsUI2 {

	private final static String TAG = PushInfoUI.class.getSimpleName();

	protected TitleBar titleBar; // 标题栏
	private LinearLayout filterAlertTypeLayout;
	private LinearLayout filterCarNumberLayout;
	private LinearLayout filterOrderLayout;
	private TextView orderText;
	private TextView carNumberText;
	private TextView alertTypeText;

	private FilterPopup alertTypePopup;
	private FilterPopup carPopup;
	private List carInfoList;
	private List alarmInfoList;// 报警信息列表

	protected int pageNo = 0;
	private ListView listView = null; // 报警信息 数据列表
	private ArrayList listItems = new ArrayList(); // 报警信息 数据列表
	private SimpleAdapter listAdapter = null; // 报警信息 数据列表
	/**
	 * Paging state: pageIndex is zero-based, pageSize is the number of rows per page, and rowCount
	 * is the total that bounds nextPage.
	 */
	private int pageSize = 10;
	private int pageIndex = 0;
	private int pageLimit = 100;
	private int totalCount = 0;
	private int rowCount = 0;
	/**
	 * Identify the row chosen for deletion; other classes set them through the static setters, and
	 * onContextItemSelected deletes by both, so each must match the stored AlarmTime and AlarmID
	 * text exactly.
	 */
	private String selectedAlarmTime = null;
	private String selectedAlarmId = null;
	private PromptDialog promptDialog;

	/**
	 * Shared filter state, built once and changed in place: alertTypeId of 0 or less means any
	 * type, plateId -2 means any vehicle, and sortOrder 0 means newest first in queryAlarms.
	 */
	private PushFilter filterParams = new PushFilter(this);
	/**
	 * Only the cursor stored here, through setCursor or setOrderAndReload, is closed in onDestroy.
	 */
	private Cursor cursor = null;

	public static Context getAppContext() {
		return context;
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * These static accessors let the listener classes, which are built with this activity, read
	 * and write its private fields directly, so a change is seen by the next query.
	 */
	public static List getCarInfoList(PushInfoUI ui) {
		return ui.carInfoList;
	}

	public static int getPageLimit(PushInfoUI ui) {
		return ui.pageLimit;
	}

	public static int getTotalCount(PushInfoUI ui) {
		return ui.totalCount;
	}

	public static GestureDetector getGestureDetector(PushInfoUI ui) {
		return ui.gestureDetector;
	}

	public static void setSelectedAlarmTime(PushInfoUI ui, String selectedAlarmTime) {
		ui.selectedAlarmTime = selectedAlarmTime;
	}

	public static String getSelectedAlarmTime(PushInfoUI ui) {
		return ui.selectedAlarmTime;
	}

	public static void setSelectedAlarmId(PushInfoUI ui, String selectedAlarmId) {
		ui.selectedAlarmId = selectedAlarmId;
	}

	public static String getSelectedAlarmId(PushInfoUI ui) {
		return ui.selectedAlarmId;
	}

	public static FilterPopup getAlertTypePopup(PushInfoUI ui) {
		return ui.alertTypePopup;
	}

	public static FilterPopup getCarPopup(PushInfoUI ui) {
		return ui.carPopup;
	}

	public static TextView getCarNumberText(PushInfoUI ui) {
		return ui.carNumberText;
	}

	public static TextView getAlertTypeText(PushInfoUI ui) {
		return ui.alertTypeText;
	}

	public static PushFilter getFilterParams(PushInfoUI ui) {
		return ui.filterParams;
	}

	public static void setCursor(PushInfoUI ui, Cursor cursor) {
		ui.cursor = cursor;
	}

	private GestureDetector gestureDetector;// 声明一个手势检测

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so views can be found if the base class runs
		// the init hooks during its onCreate.
		setContentView(R.layout.ui_push_info);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Looks up the filter bar views, builds the alert-type popup as a single-choice list filled
	 * from the push_alert_type_filter_text array, then builds the vehicle list; initControlEvent
	 * and initMember use the views found here, so this must run before them.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected final void initControl() {
		titleBar = new TitleBar();
		listView = (ListView) findViewById(R.id.listViewInfoManager);
		filterAlertTypeLayout = (LinearLayout) findViewById(R.id.linearLayout_filterAlertType);
		filterCarNumberLayout = (LinearLayout) findViewById(R.id.linearLayout_filterCarNumber);
		filterOrderLayout = (LinearLayout) findViewById(R.id.linearLayout_filterOrder);
		orderText = (TextView) findViewById(R.id.textView_filterOrder);
		carNumberText = (TextView) findViewById(R.id.textView_filterCarNumber);
		alertTypeText = (TextView) findViewById(R.id.textView_filterAlertType);

		LayoutInflater lay = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = lay.inflate(R.layout.ui_popupwindow_filter, null);
		alertTypePopup = new FilterPopup(v, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		ListView alertLt = (ListView) v.findViewById(R.id.listViewFilterAlertType);
		ImageView outView = (ImageView) v.findViewById(R.id.image_outView);
		alertLt.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// 适配器
		List arr = new ArrayList();
		// The array is copied into an ArrayList because Arrays.asList is fixed-size, which would
		// make the adapter's add and remove fail.
		arr.addAll(Arrays.asList(getResources().getStringArray(R.array.push_alert_type_filter_text)));
		ArrayAdapter typeAdapter = new ArrayAdapter(context, R.layout.simple_list_item_single_choice,
				R.id.simple_list_item_single_choice_text, arr);
		// 设置适配器
		alertLt.setAdapter(typeAdapter);
		outView.setOnClickListener(new PushInfoCloseListener(this));
		alertLt.setClickable(true);
		alertLt.setFocusable(true);
		alertLt.setOnItemClickListener(new AlertFilterItemClickListener(this));

		// loadCarList writes to carNumberText and filterCarNumberLayout, so it has to come after
		// their lookup.
		loadCarList();

	}

	/**
	 * 初始化必要的控件监听事件
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected final void initControlEvent() {
		// Other classes reach this detector through getGestureDetector.
		gestureDetector = new GestureDetector(new PushInfoGestureListener(this));
		listView.setOnTouchListener(new PushInfoTouchListener2(this));
		// 为ListView注册一个监听器，当用户点击了ListView中的任一个条目时触发
		listView.setOnItemClickListener(new PushInfoLogItemClickListener(this));
		// 为ListView注册上下文菜单时监听事件
		listView.setOnItemLongClickListener(new PushInfoItemLongClickListener2(this));// 用户长时间点击触发上下文菜单
		filterAlertTypeLayout.setOnClickListener(new FilterDropDownListener(this));
		filterCarNumberLayout.setOnClickListener(new SortDropDownListener(this));
		filterOrderLayout.setOnClickListener(new SortToggleListener(this));

	}

	/**
	 * 绑定控件，并回显获取到的数据
	 */
	@Override
	protected final void initMember() {
		super.addFUI(R.id.titleBar, titleBar);

		promptDialog = new PromptDialog(context);
		promptDialog.setIcon(R.drawable.tools_prompt);
		promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);

		// Paging starts again at the first page with no known rows each time the members are set
		// up.
		pageIndex = 0;
		rowCount = 0;
		listView.setClickable(true);
		listView.setFocusable(true);
		listView.setLongClickable(true);
		// Registering the list for the context menu lets onContextItemSelected receive the per-row
		// delete item, id 0.
		registerForContextMenu(listView);
		// Sets filterParams.sortOrder and the order label before any query runs, so the first list
		// is newest first.
		updateOrder(SortOrder2.DESC);
		// Each map in listItems supplies ItemImage, ItemId, ItemTitle and ItemText, which the
		// adapter binds in the same order to the icon, alarm id, title and text views of a row.
		listAdapter = new SimpleAdapter(this, listItems, R.layout.listview_child_alarm_info, new String[] {
				"ItemImage", "ItemId", "ItemTitle", "ItemText" }, new int[] { R.id.ItemImage, R.id.alarmtypeId,
				R.id.ItemTitle, R.id.ItemText });

		listView.setAdapter(listAdapter);
		// The list stays empty until setData runs queryAlarms on a reply.
		super.startLoader();
	}

	@Override
	public void onAttachedToWindow() {
		LogUtil.error(TAG, "onAttachedToWindow()");
		// The right button, labelled to clear the list, is given extra padding and made visible
		// here, and is wired to PushInfoRefreshListener.
		titleBar.setTitle("信息查询");
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getBackButton().setOnClickListener(new PushInfoFinishListener(this));

		titleBar.getRightButton(1).setText("清空列表");
		titleBar.getRightButton(1).setBackgroundResource(R.drawable.history_fault_selector);
		titleBar.getRightButton(1).setTextColor(Color.WHITE);
		titleBar.getRightButton(1).setPadding(15, 17, 15, 17);
		TitleBar.setViewVisible(titleBar.getRightButton(1), true);
		titleBar.getRightButton(1).setOnClickListener(new PushInfoRefreshListener(this));
		super.onAttachedToWindow();
	}

	@Override
	protected final void onStartLoading() {
		super.showLoadingView(R.id.push_info_listview);
	}

	@Override
	protected final byte[] getData() {
		// Blocking HTTP GET with the configured timeouts; the query string is the URL-encoded
		// AlarmInfoRequestBean appended to the terminal control URL, and it carries the newest
		// alarm time already saved as StartTime.
		LogUtil.error(TAG, "doInBackground()");
		HttpTool httpclient = super.getHttpLoader().getHttp();
		httpclient.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		AlarmInfoRequestBean rBean = new AlarmInfoRequestBean();
		rBean.setFunType("AlarmInfo");
		rBean.setUserName(UserSession.getUserName());
		rBean.setStartTime(UserSessionManager.getUserInfo().getPushStartTime());

		String urlParame = BeanTool.toURLEncoder(rBean, NetConfig.getRequestEncoding());
		LogUtil.error(TAG, "urlParame:" + urlParame);
		String url = PersonalUrls.getTerminalControlUrl() + urlParame;
		LogUtil.error(TAG, "url:" + url);
		// 执行查询操作
		return httpclient.doGet(url, null);
	}

	/**
	 * Walks a fixed row layout: root LinearLayout, its first child LinearLayout, that child's
	 * second LinearLayout, then that one's second child. Returns null if the row or its first
	 * child is missing.
	 */
	public static View getRowTitleView(View view) {
		if (view == null)
			return null;
		LinearLayout layout = (LinearLayout) view;
		LinearLayout layout1 = (LinearLayout) layout.getChildAt(0);
		if (layout1 == null)
			return null;
		LinearLayout v = (LinearLayout) layout1.getChildAt(1);
		View v1 = v.getChildAt(1);

		return v1;
	}

	/**
	 * Follows the same path as getRowTitleView but takes the first child at the last step.
	 */
	public static View getRowTextView(View view) {
		if (view == null)
			return null;
		LinearLayout layout = (LinearLayout) view;
		LinearLayout layout1 = (LinearLayout) layout.getChildAt(0);
		if (layout1 == null)
			return null;
		LinearLayout v = (LinearLayout) layout1.getChildAt(1);
		View v1 = v.getChildAt(0);

		return v1;
	}

	@Override
	protected final void setData(byte[] paramErrMsg) {
		// Converts the reply bytes from the response encoding into the form encoding before any
		// parsing.
		String resultText = CharsetUtils.convertToString(paramErrMsg, NetConfig.getResponseEncoding(),
				NetConfig.getFormEncoding());

		LogUtil.error(TAG, "resultText:" + resultText);
		boolean isResultSuccessed = false; // 返回结果
		ErrorMsgBean errMsg = ResponseErrorHandler.parseErrorMsg(ui, resultText);
		if (errMsg != null) {
			LogUtil.error(TAG, "Err:" + errMsg.getErr());
			LogUtil.error(TAG, "Msg:" + errMsg.getMsg());

			// Err 1 marks success, and only then is the PageData array parsed into
			// AlarmInfoResponseBean objects.
			if (errMsg.getErr() == 1) {
				alarmInfoList = GJson.parseList(resultText, "PageData", AlarmInfoResponseBean.class);
				isResultSuccessed = true;
			}
		}

		// The list is rebuilt from SQLite on every reply, so the screen shows the stored alarms
		// under the current filter even when this reply brings none.
		saveAlarmList(alarmInfoList);
		Cursor cursor = queryAlarms(filterParams);

		// An empty result under the current filter shows a warning that there is no data.
		if (cursor != null) {
			if (cursor.getCount() == 0) {
				promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
				promptDialog.setMessage("无数据");
				promptDialog.show();
			}
		}

		// Failure path: err -1 shows a query error, 0 stays silent, and any other code shows the
		// error icon with an empty message.
		if (!isResultSuccessed && errMsg != null) {
			int errMsgCode = errMsg.getErr();
			String message = "";
			promptDialog.setStatusIcon(R.drawable.tools_prompt_error);

			switch (errMsgCode) {
			case -1:
				message = "查询出错";
				promptDialog.setMessage(message);
				promptDialog.show();
				break;
			case 0:
				break;
			case 1:
				message = "成功";
				promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
				promptDialog.setMessage(message);
				promptDialog.show();
				break;
			default:
				promptDialog.setMessage(message);
				promptDialog.show();
				break;
			}
		}
		LogUtil.error(TAG, "onFinishedLoader(end):isResultSuccessed:" + isResultSuccessed);

	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(Object value) {
		// Doubles single quotes so a value can sit inside a quoted SQL literal; for example a'b
		// becomes a''b. A null value becomes the text null through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Inserts every alarm into the alarm table inside one transaction, tagging each row with the
	 * current user name, then moves the user's push start time to the newest alarm time. A null or
	 * empty list changes nothing, the start time included.
	 */
	private static void saveAlarmList(List list) {
		LogUtil.error(TAG, "alertListToSQLite()");
		if (list == null) {
			LogUtil.error(TAG, "alertListToSQLite():list == null");
			return;
		}
		int size = list.size();
		LogUtil.error(TAG, "alertListToSQLite():size:" + size);
		if (list.size() > 0) {
			SQLiteSingle.getInstance().beginTransaction();
			for (AlarmInfoResponseBean alarm : (List<AlarmInfoResponseBean>) list) {
				String sqlString = String
						.format("insert into alarm (AlarmType,AlarmID,ObjectId,AlarmTime,AlarmContent,Speed,VehicleNum,userName) values('%s','%s','%s','%s','%s','%s','%s','%s');",
								escapeSql(alarm.getAlarmType()), escapeSql(alarm.getAlarmID()),
								escapeSql(alarm.getObjectId()),
								escapeSql(AppUtils.formatDateTime(alarm.getAlarmTime())),
								escapeSql(alarm.getAlarmContent()), escapeSql(alarm.getSpeed()),
								escapeSql(alarm.getVehicleNum()), escapeSql(UserSession.getUserName()));
				SQLiteSingle.getInstance().execSQL(sqlString);
			}
			SQLiteSingle.getInstance().endTransaction();
			UserInfo userInfo = new UserInfo();
			// The next getData sends this value as StartTime.
			userInfo.setPushStartTime(getNewestAlarmTime(list));
			UserSessionManager.updateUserInfo(userInfo, new String[0]);
		}
	}

	// 取最晚报警时间
	private static String getNewestAlarmTime(List list) {
		// Parses each AlarmTime in the slash pattern and keeps the later date at each step, so the
		// result is the latest one, returned in the dash pattern; a null or empty list gives null.
		String newTime = null;
		LogUtil.error(TAG, "getNewTimeList()");
		if (list == null || list.size() <= 0) {
			LogUtil.error(TAG, "getNewTimeList == null");
			return newTime;
		}

		Date dtm = null;

		for (AlarmInfoResponseBean alarm : (List<AlarmInfoResponseBean>) list) {
			if (dtm == null) {
				dtm = DateUtil.parse("yyyy/MM/dd HH:mm:ss", alarm.getAlarmTime());
			} else {
				Date now = DateUtil.parse("yyyy/MM/dd HH:mm:ss", alarm.getAlarmTime());

				// A result below zero means the kept date is earlier than this alarm's, so this
				// alarm's date replaces it.
				if (dtm.compareTo(now) < 0) {
					dtm = now;
				}
			}
		}

		newTime = DateUtil.formatWith("yyyy-MM-dd HH:mm:ss", dtm);
		LogUtil.error(TAG, "getNewTimeList():newTime:" + newTime);
		return newTime;
	}

	/**
	 * Any other value leaves filterParams and the label as they were.
	 */
	private void updateOrder(SortOrder2 sortOrder) {
		if (sortOrder == SortOrder2.DESC) {
			filterParams.sortOrder = SortOrder2.DESC.ordinal();
			orderText.setText("时间降序");
		} else if (sortOrder == SortOrder2.ASC) {
			filterParams.sortOrder = SortOrder2.ASC.ordinal();
			orderText.setText("时间升序");
		}
	}

	// 设置排序并重新加载数据
	public static void setOrderAndReload(PushInfoUI ui, SortOrder2 sortOrder) {
		ui.updateOrder(sortOrder);
		ui.cursor = ui.queryAlarms(ui.filterParams);
	}

	/**
	 * Builds the vehicle choices: a first entry with ObjectID -2, which queryAlarms reads as any
	 * vehicle, then every CarInfo row from SQLite. The first entry becomes the starting filter,
	 * and the vehicle popup is built over the same list.
	 */
	private void loadCarList() {
		carInfoList = new ArrayList<CarInfo>();
		// 给车辆列表添加全部车辆属性
		CarInfo ci = new CarInfo();
		ci.setObjectID(-2);
		ci.setVehicleNum("全部车辆");
		carInfoList.add(ci);

		List carList = SQLiteSingle.getInstance().queryAll(CarInfo.class);
		if (carList != null && carList.size() > 0) {
			int index = 0;
			for (CarInfo car : (List<CarInfo>) carList) {
				carInfoList.add(car);
				// Because of the first entry, index trails by one, so nextIndex points at the car
				// just added.
				int nextIndex = index + 1;
				LogUtil.info(TAG, "plateNumberInfos" + ((CarInfo) carInfoList.get(index)).getVehicleNum());
				LogUtil.info(TAG, "plateNumberInfos" + ((CarInfo) carInfoList.get(nextIndex)).getObjectID());
				LogUtil.info(TAG, "plateNumberInfos" + ((CarInfo) carInfoList.get(nextIndex)).getTerminalNo());
				LogUtil.info(TAG, "----------------------");
				index = nextIndex;
			}
		}
		if (carInfoList != null && carInfoList.size() > 0) {
			filterParams.plateId = ((CarInfo) carInfoList.get(0)).getObjectID();
			filterParams.keyword = ((CarInfo) carInfoList.get(0)).getVehicleNum();
			carNumberText.setText(((CarInfo) carInfoList.get(0)).getVehicleNum());
			filterCarNumberLayout.setEnabled(true);

			LayoutInflater lay = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = lay.inflate(R.layout.ui_push_info_carlist, null);
			carPopup = new FilterPopup(v, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			ListView carSelect = (ListView) v.findViewById(R.id.listView_car);
			ImageView outView = (ImageView) v.findViewById(R.id.image_outView_car);
			PlateNumAdapter carAdapter = new PlateNumAdapter(context, carInfoList);
			carSelect.setAdapter(carAdapter);
			outView.setOnClickListener(new CloseDialogClickListener(this));
			carSelect.setOnItemClickListener(new CarSelectListener2(this));
		} else {
			carNumberText.setText("车牌号码");
			filterCarNumberLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Both dialogs only ask; what each button does lies in its listener class.
	 */
	public final void showDeleteDialog() {
		new AlertDialogBuilder(this).setTitle("删除").setMessage("是否删除？")
				.setPositiveButton("确定", new FilterConfirmClickListener(this))
				.setNegativeButton("取消", new FilterCancelClickListener(this)).create().show();
	}

	public final void showDeleteAllDialog() {
		new AlertDialogBuilder(this).setTitle("删除").setMessage("是否删除全部？")
				.setPositiveButton("确定", new FilterResetClickListener(this))
				.setNegativeButton("取消", new FilterDismissClickListener(this)).create().show();
	}

	/**
	 * Deletes by exact AlarmTime and AlarmID text and returns what execSQL reports.
	 */
	public static boolean deleteAlarm(String selectedAlarmTime, String selectedAlarmId) {
		return deleteAlarmByTimeAndId(selectedAlarmTime, selectedAlarmId);
	}

	private static boolean deleteAlarmByTimeAndId(String selectedAlarmTime, String selectedAlarmId) {
		String sqlString = String.format("delete from alarm where AlarmTime = '%s'  and AlarmID = '%s' ",
				escapeSql(selectedAlarmTime), escapeSql(selectedAlarmId));

		return SQLiteSingle.getInstance().execSQL("" + sqlString);
	}

	/**
	 * A negative argument means no condition: objectId 5 with alarmType -1 gives delete   from
	 * alarm where ObjectId = 5; 5 and 3 add and AlarmType = 3; both negative delete every row in
	 * the table, for all users.
	 */
	public static boolean deleteAlarms(int objectId, int alarmType) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(String.format("delete   from alarm"));
		if (objectId >= 0 || alarmType >= 0) {
			sqlBuilder.append(" where ");
			if (objectId >= 0) {
				sqlBuilder.append(String.format("ObjectId = %d", objectId));
				if (alarmType >= 0) {
					sqlBuilder.append(" and ");
					sqlBuilder.append(String.format("AlarmType = %d", alarmType));
				}
			} else if (alarmType >= 0) {
				sqlBuilder.append(String.format("AlarmType = %d", alarmType));
			}
		}
		LogUtil.debug("------sql----", sqlBuilder.toString());
		return SQLiteSingle.getInstance().execSQL(sqlBuilder.toString());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	};

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		LogUtil.error(TAG, "onContextItemSelected()");
		boolean result = false;

		// Item 0 is the per-row delete; rowCount and the list are updated only when the delete
		// reports success.
		switch (item.getItemId()) {
		case 0:
			if (deleteAlarmByTimeAndId(selectedAlarmTime, selectedAlarmId)) {
				onRowDeleted();
			}
			result = true;
			break;

		default:
			result = super.onContextItemSelected(item);
			break;
		}
		return result;
	}

	// 清空列表数据
	private static void clearList2(BaseAdapter adapter, List list) {
		LogUtil.error(TAG, "clearList()");
		list.clear();
		refreshList2(adapter);
	}

	// 刷新列表数据
	private static void refreshList2(BaseAdapter adapter) {
		LogUtil.error(TAG, "refreshList()");
		adapter.notifyDataSetChanged();
	}

	// 上一页
	public final void previousPage() {
		// Moving back stops at page 0.
		if (pageIndex != 0) {
			pageIndex--;
			int startRowIndex = pageIndex * pageSize;
			int endRowIndex = (pageIndex + 1) * pageSize;

			loadPage();
		}
	}

	// 下一页
	public final void nextPage() {
		// Advances only while the next page starts inside rowCount: with pageSize 10 and rowCount
		// 25, pages 1 and 2 are reached, and at page 2 the check 30 < 25 fails.
		if ((pageIndex + 1) * pageSize < rowCount) {
			pageIndex++;
			int startRowIndex = pageIndex * pageSize;
			int endRowIndex = (pageIndex + 1) * pageSize;

			loadPage();
		}
	}

	// 加载当前页
	private void loadPage() {
		// Reads every row of the alarm table, newest first, without the user, type or vehicle
		// conditions that queryAlarms applies.
		clearList2(listAdapter, listItems);
		// 从数据库中获取数据，添加到列表项中！
		String sql = String.format("select * from alarm ORDER BY AlarmTime DESC ");
		LogUtil.error(TAG, "sql:" + sql);

		Cursor cursor = SQLiteSingle.getInstance().queryCursor(sql);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// 图片＋标题行＋内容行
				HashMap map = new HashMap();

				String alarmType = cursor.getString(cursor.getColumnIndex("AlarmType"));
				// Levels 1 and 2 get their own icons; level 3 and unknown types share the warning
				// icon.
				if (getAlarmLevel(alarmType) == 1) {// 一级报警
					map.put("ItemImage", R.drawable.push_info_garrison);
				} else if (getAlarmLevel(alarmType) == 2) {// 二级报警
					map.put("ItemImage", R.drawable.push_info_no_garrison);
				} else {// 其他报警
					map.put("ItemImage", R.drawable.push_info_warn);
				}

				map.put("ItemId", cursor.getString(cursor.getColumnIndex("AlarmID")));// 报警ID
				map.put("ItemTitle", cursor.getString(cursor.getColumnIndex("AlarmTime")));// 报警时间
				map.put("ItemText",
						String.format(
								"%s [%s]",
								cursor.getString(cursor.getColumnIndex("AlarmContent")),
								cursor.getString(cursor.getColumnIndex("VehicleNum"))));// 报警内容[车牌号码]

				listItems.add(map);
			}
			cursor.close();
		}
		updateListView2(listView, listAdapter);
		LogUtil.error(TAG, "rowCount:" + rowCount);
		LogUtil.error(TAG, "pageSize:" + pageSize);

		// 显示页数
		int pageIndex1 = rowCount > 0 ? pageIndex + 1 : 0;
		int pageCount = (rowCount + pageSize - 1) / pageSize;
		String pageInfo = String.format("%d/%d", pageIndex1, pageCount);

	}

	// 查询报警消息
	public final Cursor queryAlarms(PushFilter filter) {
		// A null filter returns null without touching the list.
		if (filter == null) {
			return null;
		}

		// 构造SQL语句
		Cursor cursor = null;
		StringBuilder sqlBuffer = new StringBuilder();
		// The list is cleared before the query runs, so a null cursor leaves it empty.
		clearList2(listAdapter, listItems);
		sqlBuffer.append("select * from alarm where ");

		// For user u, alertTypeId 0, plateId -2 and sortOrder 0 this builds select * from alarm
		// where userName = 'u' and AlarmType != -1 and ObjectId != -1 ORDER BY AlarmTime DESC;
		// alertTypeId 3, plateId 7 and sortOrder 1 give AlarmType = 3 and ObjectId = 7 ORDER BY
		// AlarmTime ASC.
		String append = String.format("userName = '%s'", escapeSql(UserSession.getUserName()));
		sqlBuffer.append(append);
		sqlBuffer.append(" and ");

		if (filter.alertTypeId <= 0) { // 全部
			append = String.format("AlarmType != -1");
		} else { // 报警分类
			append = String.format("AlarmType = %d", filter.alertTypeId);
		}
		sqlBuffer.append(append);
		sqlBuffer.append(" and ");
		LogUtil.info(TAG, "--- CParcel() start ---");
		LogUtil.info(TAG, "alertTypeID:" + filter.alertTypeId);
		LogUtil.info(TAG, "carID:" + filter.plateId);
		LogUtil.info(TAG, "carNumber:" + filter.keyword);
		LogUtil.info(TAG, "order:" + filter.sortOrder);
		LogUtil.info(TAG, "--- CParcel() end ---");
		if (filter.plateId == -2) { // 全部
			append = String.format("ObjectId != -1");
		} else { // 指定车辆
			append = String.format("ObjectId = %d", filter.plateId);
		}
		sqlBuffer.append(append);
		sqlBuffer.append(" ");

		if (filter.sortOrder == 0) {
			append = String.format("ORDER BY AlarmTime DESC");
		} else {
			append = String.format("ORDER BY AlarmTime ASC");
		}
		sqlBuffer.append(append);

		LogUtil.error(TAG, "sql:" + sqlBuffer);

		cursor = SQLiteSingle.getInstance().queryCursor(sqlBuffer.toString());

		// The cursor is walked to its end and returned open; setData reads only its count, and
		// setOrderAndReload stores it for onDestroy to close.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// 图片＋标题行＋内容行
				HashMap map = new HashMap();

				String alarmType = cursor.getString(cursor.getColumnIndex("AlarmType"));
				if (getAlarmLevel(alarmType) == 1) {// 一级报警
					map.put("ItemImage", R.drawable.push_info_garrison);
				} else if (getAlarmLevel(alarmType) == 2) {// 二级报警
					map.put("ItemImage", R.drawable.push_info_no_garrison);
				} else {// 其他报警
					map.put("ItemImage", R.drawable.push_info_warn);
				}

				map.put("ItemId", cursor.getString(cursor.getColumnIndex("AlarmID")));// 报警ID
				map.put("ItemTitle", cursor.getString(cursor.getColumnIndex("AlarmTime")));// 报警时间
				map.put("ItemText",
						String.format(
								"%s [%s]",
								cursor.getString(cursor.getColumnIndex("AlarmContent")),
								cursor.getString(cursor.getColumnIndex("VehicleNum"))));// 报警内容[车牌号码]

				listItems.add(map);

			}
		}
		LogUtil.error(TAG, "listItem.size():" + listItems.size());
		// 在这动态刷新listView
		updateListView2(listView, listAdapter);
		LogUtil.error(TAG, "rowCount:" + rowCount);
		LogUtil.error(TAG, "pageSize:" + pageSize);

		return cursor;
	}

	/**
	 * 获取某种报警类型的报警等级
	 * 
	 * @param alarmType
	 *            报警类型
	 * @return 报警等级，类型为空或未知时返回0
	 */
	private static int getAlarmLevel(String alarmType) {
		// Maps the type code text to a level by exact string match: 43, 35, 56 and 57 give 1; 21,
		// 52 and 53 give 2; 101 and 102 give 3. Any other value, including one that isEmptyString
		// rejects, gives 0.
		int grade = 0;
		if (!isEmptyString(alarmType)) {
			if (alarmType.equals("43") || alarmType.equals("35") || alarmType.equals("56")
					|| alarmType.equals("57")) {
				grade = 1;
			} else if (alarmType.equals("21") || alarmType.equals("52") || alarmType.equals("53")) {
				grade = 2;
			} else if (alarmType.equals("101") || alarmType.equals("102")) {
				grade = 3;
			}
		}
		return grade;
	}

	// 删除完成后，页码不变！
	public final void onRowDeleted() {
		if (rowCount > 0) {
			rowCount--;
		}
		queryAlarms(filterParams);
	}

	// 刷新列表控件
	private void updateListView2(ListView listView, BaseAdapter listAdapter) {
		LogUtil.error(TAG, "updateControl()");
		// Returns early when there is no list view or backing list; otherwise it notifies the
		// adapter and redraws the view.
		if (listView == null) {
			LogUtil.error(TAG, "updateListView() listView = null");
			return;
		}
		if (listItems == null) {
			LogUtil.error(TAG, "updateListView() listItem = null");
			return;
		}
		LogUtil.error(TAG, "updateListView() 222");
		LogUtil.error(TAG, "updateControlFaultScan()");

		if ((listView != null) && (listAdapter != null)) {
			refreshList2(listAdapter);
			listView.invalidate();
		} else {
			LogUtil.error(TAG, "updateControlFaultScan() == null");
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the cursor held in the field before the base class finishes tearing down the
		// activity.
		if (cursor != null) {
			cursor.close();
		}
		super.onDestroy();
	}

};
