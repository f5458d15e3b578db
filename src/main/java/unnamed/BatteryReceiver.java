/*
 * Handles battery-changed broadcasts. It converts the temperature extra to degrees Celsius and
 * calls one method of the monitor's BatteryTemperatureObserver, chosen by comparing the value with
 * a fixed 49.0 limit, then logs the value. The observer is read from the monitor on each
 * broadcast, so monitor.callback must be set before broadcasts arrive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver {
    
    final BatteryMonitor monitor;
    
    private final double temperatureThreshold = 49.0;	// 温度上限
    
    BatteryReceiver(final BatteryMonitor monitor) {
        super();
        this.monitor = monitor;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();  
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {  
            int level = intent.getIntExtra("level", 0);				// 电池当前的电量
            int voltage = intent.getIntExtra("voltage", 0);			// 电池的电压
            int temperature = intent.getIntExtra("temperature", 0);	// 电池的温度，单位为0.1℃
            // The extra is in tenths of a degree, so a reading of 300 becomes about 30 degrees,
            // below the limit. A missing extra defaults to 0, which also counts as below.
            double result = temperature * 0.1;
            // Exactly one branch fires for any numeric reading, so each broadcast makes one
            // observer call.
            if (result < temperatureThreshold) {
                // 不超过温度限制  
            	this.monitor.callback.onBelowThreshold();
            } else if (result == temperatureThreshold) {
                // 刚好到达温度限制
            	this.monitor.callback.onAtThreshold();
            } else if (result > temperatureThreshold) {
            	this.monitor.callback.onAboveThreshold();
            }
            
            int status = intent.getIntExtra("status", 1);  			// 充电状态
            int health = intent.getIntExtra("health", 1);  			// 健康度
            switch (health) {
				case BatteryManager.BATTERY_HEALTH_OVERHEAT:
					break;
				default:
					break;
            }
            LogUtil.info(BatteryMonitor.TAG, "温度为" + result + "℃");
        }
    }
}
