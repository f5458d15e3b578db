/*
 * Runs queued commands on the IntentService worker thread. Callers use sendTask to start the
 * service with an integer command extra, and onHandleIntent dispatches on it one intent at a time.
 * The auto-login command reads the stored account and password and, when both are non-empty, runs
 * a LoginTask from that worker thread. start and stop address the service by an intent that
 * carries only its action name.
 */
package com.caltemex.obdprj.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.caltemex.obdprj.task.LoginTask;

import unnamed.LogUtil;
import unnamed.SessionUtil;
import unnamed.UserInfoHolder;

/**
 * 单独的线程，用于处理网络，连接
 * 
 * 
 */
public class AsyncQueueService extends IntentService {
	private final static String TAG = AsyncQueueService.class.getSimpleName();

	/**
	 * Action string for intents that reach this service; the constructor also passes it to
	 * IntentService as the worker thread's name.
	 */
	public final static String Action = AsyncQueueService.class
			.getCanonicalName();

	public static String Key_Command = "key_command";

	public static int Command_Auto_Login = 1;
	public static int Command_Get_Main_ADV = 2;

	public AsyncQueueService() {
		super(Action);
	}

	/**
	 * True for null or zero-length strings; autoLogin returns early when either credential is
	 * missing.
	 */
	protected static boolean isEmptyString(String str) {
		return str == null || str.length() <= 0;
	}

	@Override
	public void onCreate() {
		LogUtil.error(TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.error(TAG, "onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtil.error(TAG, "onStart");
		super.onStart(intent, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			LogUtil.error(TAG, "onHandleIntent:intent == null");
			return;
		}

		// A missing extra yields -1, so intents without a command, such as the one from start,
		// return here without doing anything.
		int command = intent.getIntExtra(Key_Command, -1);
		LogUtil.error(TAG, "onHandleIntent:command:" + command);
		if (command < 0) {
			return;
		}

		if (command == Command_Auto_Login) {
			LogUtil.error(TAG, "onHandleIntent:command找到Command_Auto_Login");
			autoLogin();
		} else if (command == Command_Get_Main_ADV) {
			LogUtil.error(TAG, "onHandleIntent:command找到Command_Login222");
		}

		LogUtil.error(TAG, "onHandleIntent()结束");
	}

	private void autoLogin() {
		String account = UserInfoHolder.getAccount();
		LogUtil.error(TAG, "account:" + account);
		if (isEmptyString(account)) {
			return;
		}

		String password = SessionUtil.getInstance().getPassword();
		if (isEmptyString(password)) {
			return;
		}

		// The task is marked as an automatic login with the auto-login option checked, then run
		// through executeSync on this worker thread.
		LoginTask task = new LoginTask(getApplicationContext(), 0, account,
				password);
		task.setAutoLogin(true);
		task.setCheckedAutoLogin(true);
		task.executeSync();
	}

	@Override
	public void onLowMemory() {
		LogUtil.error(TAG, "onLowMemory()");
		super.onLowMemory();
	}

	@Override
	public void onDestroy() {
		LogUtil.error(TAG, "onDestroy()");
		super.onDestroy();
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtil.error(TAG, "finalize()");
		super.finalize();
	}

	public static void start(Context context) {
		// With no command extra, this only brings the service up; onHandleIntent returns early for
		// it.
		Intent intent = new Intent(Action);
		context.startService(intent);
	}

	public static void stop(Context context) {
		Intent intent = new Intent(Action);
		context.stopService(intent);
	}

	/**
	 * Each call queues one intent, and commands run in the order they were sent.
	 */
	public static void sendTask(Context context, int command) {
		LogUtil.error(TAG, "sendTask:command:" + command);

		Intent intent = new Intent(Action);
		intent.putExtra(Key_Command, command);
		context.startService(intent);
	}
}
