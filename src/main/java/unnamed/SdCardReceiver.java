/*
 * Receives storage media broadcasts and maps them to two listener callbacks on the monitor. A
 * mount calls onMounted. Unmount, removal, bad removal and eject all call onUnmounted. Other
 * actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the monitor's listener when the storage card is mounted, or removed or unmounted.
 */
final class SdCardReceiver extends BroadcastReceiver {

	final SdCardMonitor monitor;

	SdCardReceiver(final SdCardMonitor monitor) {
		super();
		this.monitor = monitor;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		// getData() carries the URI of the affected volume and is used only for logging.
		LogUtil.info(SdCardMonitor.TAG, "onReceive():" + action + "," + intent.getData());
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			this.monitor.listener.onMounted();
		} else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
				|| Intent.ACTION_MEDIA_REMOVED.equals(action)
				|| Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)
				|| Intent.ACTION_MEDIA_EJECT.equals(action)) {
			this.monitor.listener.onUnmounted();
		}
	}
}
