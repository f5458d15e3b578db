/*
 * Turns each battery-changed broadcast into a percentage and calls exactly one of three listener
 * methods on the monitor: below, at or above 10 percent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Compares the battery level with 10 percent and notifies the monitor's listener.
 */
final class BatteryListenerReceiver extends BroadcastReceiver {

    final BatteryMonitor monitor;

    private final int levelThreshold = 10;	// 电量下限（百分比）

    BatteryListenerReceiver(final BatteryMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // A missing level counts as 0, which lands in the below-threshold branch.
            int level = intent.getIntExtra("level", 0);		// 电池当前的电量
            int scale = intent.getIntExtra("scale", 100);	// 电量的满值
            // Example: level 45 of scale 200 gives 22 percent by integer division; a scale of 0 or
            // less treats level as the percentage.
            int percent = scale > 0 ? level * 100 / scale : level;
            LogUtil.info(BatteryMonitor.TAG, "电量为" + percent + "%");
            if (percent < levelThreshold) {
                this.monitor.listener.onBelowThreshold();
            } else if (percent == levelThreshold) {
                this.monitor.listener.onAtThreshold();
            } else {
                this.monitor.listener.onAboveThreshold();
            }
        }
    }
}
