/*
 * Registers receivers for battery-changed broadcasts on the context given at construction. Each
 * register method stores its handler in a public field of the monitor and then builds a receiver
 * that takes the monitor, so the receiver reads the handler back from there. A second registration
 * replaces the stored handler. The registered receiver is returned to the caller, who needs it to
 * unregister.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryMonitor {
	
	static final String TAG = BatteryMonitor.class.getSimpleName();
	
	private Context context = null;
	
	public BatteryTemperatureListener listener = null;
	
	public BatteryTemperatureObserver callback = null;
	
	public BatteryMonitor(final Context context) {
		super();
		this.context = context;
	}
	
    public final BroadcastReceiver registerBatteryListener(final BatteryTemperatureListener listener) {
        LogUtil.info(TAG, "registerBatteryReceiver");
        this.listener = listener;
        BroadcastReceiver receiver = new BatteryListenerReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver also gets the latest battery state
        // right after it is registered.
        this.context.registerReceiver(receiver, filter);
        return receiver;
    }
	
	public final BroadcastReceiver registerBatteryCallback(final BatteryTemperatureObserver callback) {
        LogUtil.info(TAG, "registerBatteryReceiver");
        // This is set before the receiver exists because BatteryReceiver reads monitor.callback on
        // every broadcast it handles.
        this.callback = callback;
        BroadcastReceiver receiver = new BatteryReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        this.context.registerReceiver(receiver, filter);
        return receiver;
    }

}
