/*
 * Turns Intents that start a service into alarm-driven tasks. schedule() only queues a task with
 * its interval; start() arms every queued task as a repeating alarm and empties the queue, while
 * startDelayed() arms a single one-shot alarm. Every armed Intent is remembered in armedTasks so
 * that clear() can cancel them later. All PendingIntents use request code 0, so one Intent maps to
 * one alarm no matter which instance armed it.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 延时任务：用 AlarmManager 定时启动服务。一个任务就是启动某个服务的 Intent；同一 Intent
 * （按 Intent.filterEquals，不比较 extras）只对应一个定时，所以另一个实例也能取消它。
 */
public class AlarmScheduler {

	private static final String TAG = AlarmScheduler.class.getSimpleName();

	private Context context;
	private AlarmManager alarmManager;
	/** schedule 加入、尚待 start 的任务及其重复间隔 */
	private List<Intent> scheduledTasks = new ArrayList<Intent>();
	/**
	 * Index-aligned with scheduledTasks: intervals.get(i) belongs to scheduledTasks.get(i).
	 */
	private List<Long> intervals = new ArrayList<Long>();
	/** 经本实例定时的任务，clear 时取消 */
	private List<Intent> armedTasks = new ArrayList<Intent>();

	public AlarmScheduler(Context context) {
		this.context = context;
		this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * 加入一个每隔 intervalMillis 重复的任务，start() 后生效。
	 */
	public void schedule(Intent task, long intervalMillis) {
		LogUtil.debug(TAG, "schedule():" + task + ",interval:" + intervalMillis);
		scheduledTasks.add(task);
		intervals.add(intervalMillis);
	}

	/**
	 * 开始定时：schedule 加入的任务从现在起每个间隔启动一次。
	 */
	public void start() {
		// The first run comes one interval after now, e.g. interval 60000 fires at now+60 s, then
		// every 60 s.
		for (int i = 0; i < scheduledTasks.size(); i++) {
			long interval = intervals.get(i);
			LogUtil.debug(TAG, "start():" + scheduledTasks.get(i) + ",interval:" + interval);
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + interval, interval, arm(scheduledTasks.get(i)));
		}
		// The queue is emptied after arming, so a second start() does not re-arm the same tasks.
		scheduledTasks.clear();
		intervals.clear();
	}

	/**
	 * 只启动一次，在 delayMillis 之后。
	 */
	public void startDelayed(Intent task, long delayMillis) {
		LogUtil.debug(TAG, "startDelayed():" + task + ",delay:" + delayMillis);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis,
				arm(task));
	}

	/**
	 * 立即启动任务的服务。
	 */
	public void start(Intent task) {
		LogUtil.debug(TAG, "start():" + task);
		context.startService(task);
	}

	/**
	 * 取消任务的定时并停止其服务。
	 */
	public void stop(Intent task) {
		LogUtil.debug(TAG, "stop():" + task);
		cancel(task);
		context.stopService(task);
	}

	/**
	 * 取消任务的定时（没有定时则什么也不做）。
	 */
	public void cancel(Intent task) {
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists, so an unarmed task is
		// not armed by looking it up.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, task, PendingIntent.FLAG_NO_CREATE);
		LogUtil.debug(TAG, "cancel():" + task + ",scheduled:" + (pendingIntent != null));
		if (pendingIntent != null) {
			alarmManager.cancel(pendingIntent);
			// Cancelling the PendingIntent itself makes later FLAG_NO_CREATE lookups, and thus
			// query(), report it as no longer scheduled.
			pendingIntent.cancel();
		}
		// Walks backwards so removing by index does not skip entries; every matching copy is
		// dropped, since arm() may record one Intent several times.
		for (int i = armedTasks.size() - 1; i >= 0; i--) {
			if (armedTasks.get(i).filterEquals(task)) {
				armedTasks.remove(i);
			}
		}
	}

	/**
	 * 任务是否已定时。
	 */
	public boolean query(Intent task) {
		boolean scheduled = PendingIntent.getService(context, 0, task, PendingIntent.FLAG_NO_CREATE) != null;
		LogUtil.debug(TAG, "query():" + task + ",scheduled:" + scheduled);
		return scheduled;
	}

	/**
	 * 取消经本实例定时的所有任务。
	 */
	public void clear() {
		LogUtil.debug(TAG, "clear():" + armedTasks.size());
		// Iterates over a copy because cancel() removes entries from armedTasks.
		for (Intent task : new ArrayList<Intent>(armedTasks)) {
			cancel(task);
		}
	}

	/**
	 * 取消所有定时，并丢弃尚未 start 的任务。
	 */
	public void reset() {
		LogUtil.debug(TAG, "reset()");
		clear();
		scheduledTasks.clear();
		intervals.clear();
	}

	/**
	 * FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras, and
	 * AlarmManager replaces the earlier alarm for that PendingIntent.
	 */
	private PendingIntent arm(Intent task) {
		armedTasks.add(task);
		return PendingIntent.getService(context, 0, task, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
