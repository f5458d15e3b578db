/*
 * Hosts the navigation screen: a title bar fragment above a NavigationFUI body, opened through the
 * static start methods, with the screen kept on while it is shown. initControl creates both
 * fragments and initMember attaches them, so initControl has to run first. Back presses and
 * leaving the screen check the body's navigation flags and the shared RecordState.isRecording flag
 * to decide whether to ask before closing or to stop recording. A static list lets other screens
 * register themselves so finishAll can close them together.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.tools.app.AbsUI;
import com.tools.map.Poi;
import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.BackClickListener6;
import unnamed.CloseDialogListener;
import unnamed.DismissDialogListener2;
import unnamed.ExitConfirmListener;
import unnamed.FinishClickListener2;
import unnamed.LogUtil;
import unnamed.RecordState;
import unnamed.TitleBar;

/**
 * 定制导航界面
 * 
 */
public class NavigationUI extends AbsUI {
	private static final String TAG = NavigationUI.class.getSimpleName();
	/**
	 * Gives outside helpers, such as the click listeners built with this instance, the ui field
	 * inherited from AbsUI.
	 */
	public static FragmentActivity getFragmentActivity(NavigationUI mgr) {

		return mgr.ui;

	}

	protected TitleBar titleBarFragment;
	protected NavigationFUI bodyFragment = null;
	/**
	 * Static, so one list is shared by every instance and outlives any single screen; only pushUI,
	 * removeUI and finishAll change it here.
	 */
	public static List uiStack = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// 设置 content view
		setContentView(R.layout.tools_ui_titlebar_body);
	}

	@Override
	protected void initControl() {
		// 创建 标题条 对象
		titleBarFragment = new TitleBar();

		// 创建 body 对象
		bodyFragment = new NavigationFUI();
	}

	@Override
	protected void initControlEvent() {

	}

	@Override
	protected void initMember() {
		// 绑定 标题条 到 带 id 的 view,给指定 View id 设置内容
		super.addFUI(R.id.titleBar, titleBarFragment);

		// 绑定 body 到 带 id 的 view,右侧主要区域
		super.addFUI(R.id.body, bodyFragment);

		// 设置 滑动关闭 是否可用
		super.setSlideFinishEnabled(false);

		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	public void onAttachedToWindow() {
		titleBarFragment.setTitle("导航");// 显示title

		super.setViewVisibility(titleBarFragment.getBackButton(), true);// 显示返回按钮

		// 设置 标题条 背景
		titleBarFragment.getBackButton().setBackgroundColor(R.drawable.btn_title_left);
		// Replaces the background set on the line above, so the selector is the background that
		// remains.
		titleBarFragment.getBackButton().setBackgroundResource(
				R.drawable.tools_btn_back_selector);

		// 设置 返回按钮 点击事件
		titleBarFragment.getBackButton().setOnClickListener(new BackClickListener6(this));

		// The back button is set up before super is called, so it is configured by the time the
		// base class handles the attach.
		super.onAttachedToWindow();
	}

	public static void start(Context context) {
		Intent intent = new Intent();

		intent.setClass(context, NavigationUI.class);

		// NEW_TASK is needed when the Context passed in is not an Activity, such as an application
		// or service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);
	}

	/**
	 * 带有poi对象跳转
	 * 
	 * @param context
	 *            当前上下文
	 * @param poi
	 *            目标导航点
	 */
	public static void startWithPoi(Context context, Poi poi,boolean b) {
		Intent intent = new Intent();

		intent.setClass(context, NavigationUI.class);

		Bundle bundle = new Bundle();

		// The Poi must be Parcelable to go into the Bundle, and the receiving side has to read it
		// under the same "key_poi" key.
		bundle.putParcelable("key_poi", poi);

		intent.putExtras(bundle);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// The flag goes into shared static state rather than the intent, and it is written before
		// startActivity, so it is already set when the new screen is created.
		NavigationFUI.isRouteReady=b;

		context.startActivity(intent);
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// 导航基础界面各个生命周期
	// ///////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.error(TAG, NavigationUI.TAG+" onActivityResult ");
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Does not call setIntent, so getIntent keeps returning the intent this screen was first
		// started with, and the extras of a later intent are not used.
		LogUtil.error(TAG, NavigationUI.TAG+" onNewIntent ");
	}

	@Override
	protected void onResume() {
		LogUtil.error(TAG, NavigationUI.TAG+" onResume ");
		super.onResume();
	}

	@Override
	protected void onStop() {
		LogUtil.error(TAG, NavigationUI.TAG+"record onStop ");
		// Stops recording when the screen goes to the background; the recording-off broadcast is sent
		// before the recorder is stopped.
		if (RecordState.isRecording) {
			NavigationFUI.sendRecordBroadcast(ui, false);
			NavigationFUI.stopRecorder();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LogUtil.error(TAG, NavigationUI.TAG+" onDestroy ");
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		LogUtil.error(TAG, NavigationUI.TAG+" onRestart ");
		super.onRestart();
	}

	// 重新定义按钮返回事件-------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onBackPressed() {
		// Both navigation checks lead to the same dialog; the recording dialog appears only when
		// the body reports neither a destination nor a started navigation, so while navigating and
		// recording at once the navigation prompt is shown.
		if (bodyFragment != null && bodyFragment.hasDestination) {
			/**
			 * 弹出 退出 对话框
			 */
			showExitDialog();
		} else if (bodyFragment != null && bodyFragment.naviStarted) {
			/**
			 * 弹出 退出 导航对话框
			 */
			showExitDialog();

		}else if (RecordState.isRecording) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setTitle("退出录像提示");
			builder.setMessage("正在录像中，您确定退出吗？");
			builder
			.setPositiveButton("确定", new FinishClickListener2(this))
			.setNegativeButton("取消", new DismissDialogListener2(this))
			.create()
			.show();
		}else {// 后退 退出导航界面
			    // Reached only when nothing is in progress, so back closes the screen without
			    // asking.
			    finish();
		}
	}

	/**
	 * Null is ignored; contains is not checked, so the same screen can be added more than once.
	 */
	public static void pushUI(AbsUI mu) {
		if (uiStack != null && mu != null) {
			uiStack.add(mu);
		}
	}

	/**
	 * List.remove(Object) takes out only the first match, so a screen pushed twice stays in the
	 * list once after one call.
	 */
	public static void removeUI(AbsUI mu) {
		if (uiStack != null && mu != null) {
			if (uiStack.contains(mu)) {
				uiStack.remove(mu);
			}
		}
	}

	/**
	 * Calls finish on every registered screen, skipping null entries, then empties the list so the
	 * same screens are not finished again on a later call.
	 */
	public static void finishAll() {
		if (uiStack != null) {
			for (Object object : uiStack) {
				AbsUI ui = (AbsUI) object;
				if (ui != null) {
					ui.finish();
				}
			}
			uiStack.clear();
		}
	}

	private void showExitDialog() {

		// 使用 扩展的对话框 fragment
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle("退出导航提示");
		builder.setMessage("正在导航中，您确定退出吗？");
		builder
				.setPositiveButton("确定", new ExitConfirmListener(this))
				.setNegativeButton("取消", new CloseDialogListener(this)).create().show();

	}

	@Override
	protected void onUserLeaveHint() {
		LogUtil.error(TAG, "record onUserLeaveHint");
		if (RecordState.isRecording) {
			NavigationFUI.sendRecordBroadcast(ui, false);
			try {
				// Blocks the UI thread for 1.2 seconds between the recording-off broadcast and stopping
				// the recorder; an interruption is ignored and the stop still runs.
				Thread.sleep(1200);
			} catch (Exception e) {
			}
			// The camera is released only when stopRecorder reports true; otherwise it is left as
			// it is.
			boolean b = NavigationFUI.stopRecorder();
			if (b) {
				NavigationFUI.releaseCamera();
			}
		}
		super.onUserLeaveHint();
	}
}
