/*
 * Shows the results of a traffic violation query for one vehicle as pages in a ViewPager, with a
 * title bar and a page counter. initMember reads the vehicle number and two codes from intent
 * extras. It then starts ViolationQueryTask with this activity, and onDestroy cancels that task.
 * Helper classes read and write the record list, page count, page index and query inputs only
 * through the static accessors. showQueryResult and updatePageCodeControl2 turn the task's outcome
 * into a dialog or a page counter.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;

import java.util.ArrayList;

import unnamed.ViolationPageChangeListener;
import unnamed.ViolationQueryTask;
import unnamed.ViolationDetailsBackClick;
import unnamed.TitleBar;
import unnamed.LogUtil;
import unnamed.PromptDialog;

public class ViolationQueryDetailsUI extends AbsUI {
	private static final String logTag = ViolationQueryDetailsUI.class.getSimpleName();
	protected TitleBar titleBarFragment;
	PromptDialog promptDialog;

	private TextView pageCountText;
	private TextView pageIndexText;
	private ViewPager viewPager;

	/**
	 * Raw list replaced only through setRecordList; the activity itself never reads it.
	 */
	private ArrayList recordList;

	public static String getLogTag() {
		return logTag;
	}

	public static ViewPager getViewPager(ViolationQueryDetailsUI ui) {
		return ui.viewPager;
	}

	public static void setRecordList(ViolationQueryDetailsUI ui, ArrayList recordList) {
		ui.recordList = recordList;
	}

	public static ArrayList getRecordList(ViolationQueryDetailsUI ui) {
		return ui.recordList;
	}

	private int pageCount = 0;

	public static int getPageCount(ViolationQueryDetailsUI ui) {
		return ui.pageCount;
	}

	public static void setPageCount(ViolationQueryDetailsUI ui, int pageCount) {
		ui.pageCount = pageCount;
	}

	/**
	 * Holds the current page number.
	 */
	private int pageIndex = 0;// 保存当前页码

	public static void setPageIndex(ViolationQueryDetailsUI ui, int pageIndex) {
		ui.pageIndex = pageIndex;
	}

	public static int getPageIndex(ViolationQueryDetailsUI ui) {
		return ui.pageIndex;
	}

	private String vehicleNum = null;
	private String carCode = null;
	private String driveCode = null;

	public static String getVehicleNum(ViolationQueryDetailsUI ui) {
		return ui.vehicleNum;
	}

	public static String getCarCode(ViolationQueryDetailsUI ui) {
		return ui.carCode;
	}

	public static String getDriveCode(ViolationQueryDetailsUI ui) {
		return ui.driveCode;
	}

	/**
	 * Kept so onDestroy can cancel a query that is still running.
	 */
	private AbsTaskHttpWait queryTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title flag and the content layout are set before the super call.
		super.setNoTitle();
		super.setContentView(R.layout.ui_violation_query_details);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {

		// 标题栏Fragment
		titleBarFragment = new TitleBar();

		pageCountText = (TextView) findViewById(R.id.textViewViolationTimes);
		pageIndexText = (TextView) findViewById(R.id.textViewCurrentPage);
		viewPager = (ViewPager) findViewById(R.id.viewpager_violation);
	}

	@Override
	protected void initControlEvent() {
		viewPager.setOnPageChangeListener(new ViolationPageChangeListener(this));
	}

	@Override
	protected void initMember() {
		// Slide-to-finish is turned off, so this screen can only be left through the back button
		// or the system back action.
		super.setSlideFinishEnabled(false);// 禁止手势返回

		promptDialog = new PromptDialog(context);
		promptDialog.setIcon(R.drawable.tools_prompt);
		promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);

		// 通过Intent获取车牌号
		Bundle bundle = this.getIntent().getExtras();
		// Without extras no query is started, the three codes stay null, and only the title bar is
		// added.
		if (bundle != null) {
			vehicleNum = bundle.getString("aaa");
			LogUtil.d(logTag, "VehicleNum:" + vehicleNum);
			carCode = bundle.getString("bbb");
			LogUtil.d(logTag, "CarCode:" + carCode);
			if (carCode != null) {
				LogUtil.d(logTag, "未去掉空格之前 CarCode len:" + carCode.length());
			}
			driveCode = bundle.getString("ccc");
			LogUtil.d(logTag, "DriveCode:" + driveCode);

			// 进行任务查询
			queryTask = new ViolationQueryTask(this, this);
			if (queryTask != null) {
				// The task gets this activity as both of its arguments and an empty argument
				// array; the query inputs stay on this activity's fields.
				queryTask.execute(new String[0]);
			}
		}

		super.addFUI(R.id.titleBar_violation_query, titleBarFragment);
	}

	/**
	 * 
	 * <p>
	 * Discription:[查询结果反馈]
	 * </p>
	 */
	public static void showQueryResult(ViolationQueryDetailsUI ui, int errorCode) {
		String info;
		// Code 0 shows a "no violation records" prompt, code 1 shows nothing, and any other code
		// shows a "query failed, please retry" prompt.
		switch (errorCode) {
		case 0:
			info = String.format("无违章记录！");
			ui.promptDialog.setMessage(info);
			ui.promptDialog.show();
			break;
		case 1:
			break;
		default: // 其它错误
			info = String.format("查询失败！请重试");
			ui.promptDialog.setMessage(info);
			ui.promptDialog.show();
			break;
		}
	}

	/**
	 * <p>
	 * Discription:[更新总页数，和页码的变化。 ]
	 * </p>
	 * 
	 */
	public static void updatePageCodeControl2(ViolationQueryDetailsUI ui, int pageCount, int pageIndex) {
		LogUtil.d(logTag, "updatePageCodeControl():pageCount:" + pageCount + ",pageIndex:" + pageIndex);
		// Example: pageCount 5 and pageIndex 2 set the two views to "5" and "2/".
		ui.pageCountText.setText(new StringBuilder().append(pageCount).toString()); // 多少页
		ui.pageIndexText.setText(new StringBuilder().append(pageIndex).append("/").toString()); // 当前页数
	}

	@Override
	protected void onDestroy() {
		LogUtil.d(logTag, "onDestroy()");

		// 取消查询任务
		if (queryTask != null) {
			// Stops an unfinished query so it does not report back to a destroyed activity.
			queryTask.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onAttachedToWindow() {
		// The title is set before the super call, and the back button is styled and given its
		// click handler after it.
		titleBarFragment.setTitle("违章记录");
		super.onAttachedToWindow();

		// 设置返回按钮
		titleBarFragment.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBarFragment.getBackButton().setOnClickListener(new ViolationDetailsBackClick(this));
	}	
}
