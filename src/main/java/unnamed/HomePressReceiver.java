/*
 * Marks the offline map download list as needing a rebuild when the user leaves the screen with
 * the home or recent-apps key. It does this by setting a static flag on OfflineMapUI.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltemex.obdprj.ui.OfflineMapUI;

/**
 * 离线地图界面的 Home 键监听（android.intent.action.CLOSE_SYSTEM_DIALOGS）：按 Home 或最近任务键时，
 * 界面转入后台，标记下载列表待刷新，回到下载中页面时（DownloadingFragment.onResume）重建列表。
 */
public final class HomePressReceiver extends BroadcastReceiver {
	private static final String TAG = HomePressReceiver.class.getSimpleName();

	/** 只改 OfflineMapUI 的静态标记，不持有界面。 */
	public HomePressReceiver(OfflineMapUI offlineMapUI) {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The reason extra may be null; comparing the literal with equals handles null without an
		// exception.
		String reason = intent.getStringExtra("reason");
		LogUtil.error(TAG, "onReceive reason:" + reason);
		// "homekey" 为 Home 键，"recentapps" 为最近任务键
		if ("homekey".equals(reason) || "recentapps".equals(reason)) {
			// The flag is only ever set here, never cleared.
			OfflineMapUI.needUpdateList = true;
		}
	}
}
