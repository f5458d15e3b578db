/*
 * Logs the user out in two parts: execute runs a LogoutHttpTask built with this object, the
 * activity and resId, and the static ending method tears down local state. ending marks the
 * session logged out, clears the stored auto-login flag and the cached cars, and cancels the
 * push-service alarm for non-demo accounts. It then stops the push and queue services and leaves
 * only LoginUI on the activity stack.
 */
package com.caltemex.obdprj.task;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tools.app.AbsUI2;
import com.tools.sqlite.SQLiteSingle;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.service.AsyncQueueService;
import com.caltemex.obdprj.service.PushService;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.sqlite.bean.UserInfo;
import com.caltemex.obdprj.ui.LoginUI;

import unnamed.ActivityStack;
import unnamed.AlarmScheduler;
import unnamed.LogUtil;
import unnamed.LogoutHttpTask;
import unnamed.UserSession;
import unnamed.UserSessionManager;

public class LogoutTask {
	public static final String TAG = LogoutTask.class.getSimpleName(); 
	protected AbsTaskHttpWait task;
	protected FragmentActivity ui = null;
	protected int resId = 0;
	protected Object[] params = null;

	protected boolean dialogShowable = true;
	protected boolean dialogCloseable = true;

	public LogoutTask(FragmentActivity ui, int resId, Object... params) {

		init(ui, resId, params);
	}

	private void init(FragmentActivity ui, int resId, Object... params) {
		this.ui = ui;
		this.resId = resId;
		this.params = params;
	}
	
	protected boolean isEmptyString(String str){
		if (str == null || str.length() <= 0) {
			return true;
		}
		return false;
	}
	
	public void setDialogCloseable(boolean closeable){
		this.dialogCloseable = closeable;
		
		LogUtil.debug(TAG, "dialogCloseable:" + dialogCloseable);
	}
	
	protected boolean isDialogCloseable(){
		return this.dialogCloseable;
	}
	
	public void setDialogShowable(boolean showable){
		this.dialogShowable = showable;
		
		LogUtil.debug(TAG, "dialogShowable:" + dialogShowable);
	}
	
	protected boolean isDialogShowable(){
		return this.dialogShowable;
	}

	protected void createTask() {
		task = new LogoutHttpTask(this, ui, resId);
		task.setDialogShowable(isDialogShowable());
		task.setDialogCloseable(isDialogCloseable());
	}

	/**
	 * 执行登出task
	 */
	public void execute() {
		
		createTask();
		if (task != null) {
			task.execute(new String[] { "" });
		}
	}
	
	public static void ending(FragmentActivity ui) {
		LogUtil.debug(TAG, "ending()");
		// ui must not be null; the application context it supplies is used for all service and UI
		// calls below.
		final Context cxt = ui.getApplicationContext();
		UserSession.setLogined(false);
		// 关闭自动登录，否则下次登录时自动登录
		UserInfo setLogin = new UserInfo();
		setLogin.setAutoLogin(false);
		// Clears the flag that LoginTask stores when the auto-login box is ticked.
		UserSessionManager.updateUserInfo(setLogin, "isAutoLogin");
		{
			// 删除存放到SQL的车辆信息
			SQLiteSingle.getInstance().deleteTable(CarInfo.class);
		}

		// 非游客状态
		if (!UserSession.isDemoAccount()) {
			// Mirrors LoginTask, which starts the push service only for non-demo accounts.
			AlarmScheduler alarmScheduler = new AlarmScheduler(cxt);
			Intent intentPushService = new Intent(cxt, PushService.class);
			alarmScheduler.cancel(intentPushService);
		}
		
		PushService.stop(cxt);//关闭service
		
		AsyncQueueService.stop(cxt);

		// 停止主界面
		{
			// LoginUI is started in a cleared task, and every other activity in ActivityStack is
			// then finished.
			AbsUI2.startClearTaskUI(cxt, LoginUI.class);
			ActivityStack.getInstance().finishAllExcept(LoginUI.class);
		}
	}

}
