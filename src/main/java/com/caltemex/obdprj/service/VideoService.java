/*
 * Long-lived service that keeps the recording notification in the status bar. onCreate opens the
 * shared SQLite database if needed, creates the NotificationHelper and registers
 * NotificationBroadcast, so later broadcasts can change the notification. onStartCommand shows the
 * notification for Command_Start only when the stored video settings enable a durable status bar.
 * The static start and stop methods forward to the shared RecordController once one has been set,
 * and onBind hands out a MyServiceImpl.
 */
package com.caltemex.obdprj.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.SurfaceHolder;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;
import com.caltemex.obdprj.ui.MediaRecorderUI;

import unnamed.LogUtil;
import unnamed.NotificationHelper;
import unnamed.RecordController;
import unnamed.VideoSettingDao;

/**
 * 录像通知服务
 * 
 */

public class VideoService extends Service {
	static final String TAG = VideoService.class.getSimpleName();

	private static final boolean DEBUG = true;

	public static final int Command_Start = 1;
	public static final int Command_video = 2;
	/**
	 * Shared recorder controller; start and stop do nothing while it is null.
	 */
	public static RecordController controlTime = null;
	public static final String Action = VideoService.class.getCanonicalName();

	SurfaceHolder holder = null;

	protected Context context;
	protected NotificationHelper notification = null;
	protected int notifID = 0;
	public static final int INDEX_STATUSBAR = 1;
	public static final int INDEX_CHANGE_ICON = 2;
	/**
	 * Icon used for the next notification; NotificationBroadcast switches it between the playing
	 * and paused drawables.
	 */
	public static int icon = R.drawable.record_pause;
	public static final String Key_Command = "Command";
	static Context ui;

	@Override
	public IBinder onBind(Intent t) {
		LogUtil.error(TAG, "onBind()");
		return new MyServiceImpl(this);
	}

	@Override
	public void onCreate() {
		LogUtil.error(TAG, "onCreate()");
		context = getApplicationContext();
		LogUtil.error(TAG, "onCreate():SQLiteSingle.getInstance().isOpen():"
				+ SQLiteSingle.getInstance().isOpen());
		// The database is opened only when it is closed, so a connection that is already open is
		// left as it is.
		if (!SQLiteSingle.getInstance().isOpen()) {
			SQLiteSingle.getInstance().open();
		}
		LogUtil.error(TAG, "onCreate():SQLiteSingle.getInstance().isOpen():"
				+ SQLiteSingle.getInstance().isOpen());
		notification = new NotificationHelper(context);
		// The receiver is registered after notification is created, because its cancel branch uses
		// that helper.
		addBroadcast();
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.error(TAG, "onStartCommand():flags:" + flags + ",startId:"
				+ startId);
		if(intent!=null){
			// Intents without a command yield -1 and fall straight through to START_STICKY.
			int cmd = intent.getIntExtra(Key_Command, -1);
			LogUtil.error(TAG, "onStartCommand():cmd:" + cmd);
			if(cmd == Command_Start ){
				VideoSetInfo info = VideoSettingDao.getVideoSetInfo();
				LogUtil.error(TAG, "info:" + info);
				if(info!=null)
				{
					if(info.isDurableStatusBar()){
						LogUtil.error(TAG, "info.isDurableStatusBar()--->" + info.isDurableStatusBar());
						recorderNotification();
					}
				}
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed; that restart
		// may pass a null intent, which the check above handles.
		return START_STICKY;
	}

	protected static boolean isEmptyString(String str) {
		return str == null || str.length() <= 0;
	}


	protected void recorderNotification() {
		LogUtil.error(TAG, "startPush()");

		Intent intent = new Intent(context, MediaRecorderUI.class);
		// SINGLE_TOP makes a launch of MediaRecorderUI reuse an instance that is already on top of
		// its task.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		String tickerText = "行车记录仪";
		String title = "示例出行助手";
		String content = "行车记录仪";
		showNotification(tickerText, title, content, intent);
	}

	protected void stopPush() {
		LogUtil.error(TAG, "stopPush()");
	}

	protected void showNotification(String tickerText, String title,
			String content, Intent intent) {
		if (isEmptyString(tickerText)) {
			tickerText = "";
		}

		if (isEmptyString(title)) {
			title = "";
		}

		if (isEmptyString(content)) {
			content = "";
		}

		LogUtil.error(TAG, "showNotification():tickerText:" + tickerText);
		LogUtil.error(TAG, "showNotification():contentTitle:" + title);
		LogUtil.error(TAG, "showNotification():contentText:" + content);

		// The helper is reset before each show, then given the current durable-status-bar setting
		// read from storage.
		notification.reset();
		
		VideoSetInfo videoSetInfo = VideoSettingDao.getVideoSetInfo();
		boolean isStatusBar = videoSetInfo.isDurableStatusBar();

		notification.setDurableStatusBar(isStatusBar);
		// The static icon is read at show time, so an icon change takes effect only on the next
		// show.
		notification.show(notifID, icon, tickerText, title, content, intent);
	}


	public static void start() {
		if (controlTime != null) {
			controlTime.startRecording();
		}
	}

	public static void stop(Context mContext) {
		if (controlTime != null) {
			controlTime.stopRecording();
		}
	}

	/**
	 * Stores the caller in the static ui field, then starts the service with the command extra;
	 * onStartCommand acts only on Command_Start.
	 */
	public static void sendCommand(Context context, int command) {
		ui = context;
		LogUtil.info(TAG, "sendCommand  ui--->" + ui);
		LogUtil.error(TAG, "sendCommand:" + command);
		Intent intent = new Intent(VideoService.Action);
		intent.putExtra(Key_Command, command);
		context.startService(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtil.error(TAG, "onStart()");
		super.onStart(intent, startId);
	}

	@Override
	public void onRebind(Intent intent) {
		LogUtil.error(TAG, "onRebind()");
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.error(TAG, "onUnbind()");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		LogUtil.error(TAG, "onDestroy()");

		stopPush();

		super.onDestroy();
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtil.error(TAG, "finalize()");
		super.finalize();
	}

	NotificationBroadcast mybroadcast;

	/**
	 * Listens for the action string below; NotificationBroadcast reads the index and flag extras
	 * from each matching broadcast.
	 */
	public void addBroadcast() {
		mybroadcast = new NotificationBroadcast(this);
		// 过滤器
		IntentFilter filter = new IntentFilter();
		// 设置ACTION名称
		filter.addAction("com.caltemex.obdprj.ui.SetDriveRecordUI");

		// 在onCreate()中注册广播接收者
		registerReceiver(mybroadcast, filter);
	}
}
