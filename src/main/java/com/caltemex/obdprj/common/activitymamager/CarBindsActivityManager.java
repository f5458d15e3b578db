/*
 * Keeps one lazily created shared instance with a list of activities registered through
 * addActivity, so finishAllActivities can finish them all together.
 */
package com.caltemex.obdprj.common.activitymamager;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理绑定车辆添加界面相关的activity
 * 
 */
public class CarBindsActivityManager extends Application {
	private List activities = new ArrayList();

	// 设置为单例模式
	private CarBindsActivityManager() {

	}

	private static CarBindsActivityManager instance;

	public static CarBindsActivityManager getInstance() {
		if (instance == null) {
			instance = new CarBindsActivityManager();
		}
		return instance;

	}

	/**
	 * 向List中添加activity
	 * 
	 * @param activity
	 */
	public final void addActivity(Activity activity) {
		// No duplicate check: adding the same activity twice keeps both entries.
		activities.add(activity);
	}

	public final void finishAllActivities() {
		if (activities != null) {
			// Takes and removes index 0 on each pass, so the list empties in insertion order; null
			// entries and activities already finishing are dropped without another finish call.
			while (activities.size() > 0) {
				Activity activity = (Activity) activities.get(0);
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
				activities.remove(0);
			}
		}
	}

}
