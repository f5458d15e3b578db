/*
 * Registers one activity lifecycle listener per application, so that activities created later are
 * pushed onto ActivityStack and taken off it when destroyed. The first start() call registers the
 * listener and every call also pushes its own activity. Calls from an application that already has
 * the listener only push, and push() ignores an activity it already holds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 从第一个界面开始，把应用的每个界面在创建时登记到 ActivityStack，销毁时移除。
 */
public final class ActivityHelper {

	private static final String TAG = ActivityHelper.class.getSimpleName();

	/** 已登记回调的应用，避免重复登记。 */
	private static Application registeredApp = null;

	private final Activity activity;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void start() {
		LogUtil.info(TAG, "start():" + activity.getClass().getSimpleName());
		Application app = activity.getApplication();
		synchronized (ActivityHelper.class) {
			// Compares by identity, so a repeated call from the same Application never adds a
			// second listener.
			if (registeredApp != app) {
				registeredApp = app;
				app.registerActivityLifecycleCallbacks(new StackCallbacks());
			}
		}
		// 调用者已创建，回调不会再通知它的创建
		ActivityStack.getInstance().push(activity);
	}

	/**
	 * Only creation and destruction change the stack; the other callbacks deliberately do nothing.
	 */
	private static final class StackCallbacks implements Application.ActivityLifecycleCallbacks {

		@Override
		public void onActivityCreated(Activity a, Bundle savedInstanceState) {
			ActivityStack.getInstance().push(a);
		}

		@Override
		public void onActivityDestroyed(Activity a) {
			ActivityStack.getInstance().remove(a);
		}

		@Override
		public void onActivityStarted(Activity a) {
		}

		@Override
		public void onActivityResumed(Activity a) {
		}

		@Override
		public void onActivityPaused(Activity a) {
		}

		@Override
		public void onActivityStopped(Activity a) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity a, Bundle outState) {
		}
	}
}
