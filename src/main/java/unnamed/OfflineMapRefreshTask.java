/*
 * Posts message 1 to OfflineMapUI.uiHandler each time the timer fires, so the handling runs on the
 * handler's thread instead of the timer thread.
 */
package unnamed;

import android.os.Message;

import com.caltemex.obdprj.ui.OfflineMapUI;

import java.util.TimerTask;

public final class OfflineMapRefreshTask extends TimerTask {
	final OfflineMapUI offlineMapUI;
	
	public OfflineMapRefreshTask(OfflineMapUI offlineMapUI) {
		super();
		this.offlineMapUI = offlineMapUI;
	}

	@Override
	public final void run() {
		Message msg = Message.obtain();
		msg.what = 1;
		offlineMapUI.uiHandler.sendMessage(msg);
	}

}
