/*
 * Posts status-bar notifications through the system NotificationManager and keeps a list of the
 * ids it posted, so that clear() cancels only those. Each show() builds a notification whose tap
 * opens the given intent as an activity. The durable flag decides whether the entry is ongoing or
 * removed by a tap, so set it before show(). cancel() and clear() keep the id list in step with
 * what is posted.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态栏通知：显示、取消、清除经本对象显示的通知。
 */
public class NotificationHelper {

	private static final String TAG = NotificationHelper.class.getSimpleName();

	private Context context;
	private NotificationManager manager;
	/**
	 * 常驻状态栏：不能被用户清除，点击后也不消失。
	 */
	private boolean durableStatusBar = false;
	/**
	 * Holds the ids posted by show() and not yet cancelled, with no duplicates. clear() walks only
	 * this list.
	 */
	private List<Integer> shownIds = new ArrayList<Integer>();

	public NotificationHelper(Context context) {
		this.context = context;
		this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setDurableStatusBar(boolean durableStatusBar) {
		this.durableStatusBar = durableStatusBar;
	}

	/**
	 * 恢复默认设置（非常驻）。
	 */
	public void reset() {
		durableStatusBar = false;
	}

	/**
	 * 以应用图标显示通知。
	 */
	public void show(int id, String tickerText, String title, String content, Intent intent) {
		show(id, R.drawable.ic_launcher, tickerText, title, content, intent);
	}

	/**
	 * 显示通知，点击时启动 intent 指定的界面。同一 id 的通知被替换。
	 */
	public void show(int id, int icon, String tickerText, String title, String content, Intent intent) {
		LogUtil.debug(TAG, "show():id:" + id + ",title:" + title + ",content:" + content);
		// The request code is the notification id, so each id gets its own PendingIntent.
		// FLAG_UPDATE_CURRENT puts the new intent's extras into an earlier one with the same id.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// durableStatusBar is read only when the notification is built, so changing it later does
		// not change notifications already posted.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon)
				.setTicker(tickerText)
				.setContentTitle(title)
				.setContentText(content)
				.setContentIntent(pendingIntent)
				.setWhen(System.currentTimeMillis())
				.setOngoing(durableStatusBar)
				.setAutoCancel(!durableStatusBar)
				.build();
		manager.notify(id, notification);
		if (!shownIds.contains(id)) {
			shownIds.add(id);
		}
	}

	public void cancel(int id) {
		LogUtil.debug(TAG, "cancel():id:" + id);
		manager.cancel(id);
		// Integer.valueOf makes this call remove(Object). A plain int would call remove(int) and
		// treat the id as a list index.
		shownIds.remove(Integer.valueOf(id));
	}

	/**
	 * 清除经本对象显示的所有通知（其他服务的通知不受影响）。
	 */
	public void clear() {
		LogUtil.debug(TAG, "clear():" + shownIds.size());
		for (Integer id : shownIds) {
			manager.cancel(id);
		}
		shownIds.clear();
	}
}
