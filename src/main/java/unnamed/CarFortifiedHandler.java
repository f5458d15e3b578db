/*
 * Drives the periodic status refresh of the fortification screen. Message 1 schedules message 2
 * after AppUtils.connectTimeoutMs. Message 2 prepares and starts a refresh, unless the screen has
 * stopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.CarFortifiedUI;

public final class CarFortifiedHandler extends Handler {

	final CarFortifiedUI ui;

	public CarFortifiedHandler(CarFortifiedUI ui) {
		this.ui = ui;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {
			LogUtil.error(CarFortifiedUI.getTag(), "msg.what:" + msg.what);
			if (msg.what == 1) {
				ui.handler.sendEmptyMessageDelayed(2, AppUtils.connectTimeoutMs);
			} else if (msg.what == 2) {
				if (!CarFortifiedUI.isStopped(ui)) {
					CarFortifiedUI.prepareRefresh(ui);
					// The shared static delay is set to 5000 ms before startRefresh, so every
					// later message-1 wait is 5 s, whatever value it had before.
					AppUtils.connectTimeoutMs = 5000L;
					CarFortifiedUI.startRefresh(ui);
				}
			}
		}
	}

}
