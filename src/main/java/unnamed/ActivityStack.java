/*
 * Keeps an ordered, duplicate-free list of live activities in a single shared instance, filled by
 * ActivityHelper. finishAllExcept walks a copy of that list and asks each activity not excluded by
 * class, and not already finishing, to finish.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 已创建、尚未销毁的界面（由 ActivityHelper 登记），用于一次关闭多个界面。
 */
public final class ActivityStack {

	private static final String TAG = ActivityStack.class.getSimpleName();

	private static final ActivityStack instance = new ActivityStack();

	private final LinkedList<Activity> activities = new LinkedList<Activity>();

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		return instance;
	}

	public synchronized void push(Activity activity) {
		// Null and duplicate activities are ignored, so a second registration of the same activity
		// keeps its first position.
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭所有界面。 */
	public void finishAll() {
		finishAllExcept(null);
	}

	/** 关闭除 cls 类界面以外的所有界面（cls 为 null 时全部关闭）。 */
	public void finishAllExcept(Class<?> cls) {
		List<Activity> list;
		synchronized (this) {
			// The loop runs on a copy taken under the lock, so finish() is called without holding
			// it and removals by the destroy callback cannot disturb the iteration.
			list = new ArrayList<Activity>(activities);
		}
		for (Activity activity : list) {
			if (cls != null && cls.isInstance(activity)) {
				continue;
			}
			LogUtil.info(TAG, "finish:" + activity.getClass().getSimpleName());
			// An activity already finishing is skipped, so finish() is not requested twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
