/*
 * Handles messages for the map screen: message 1 initialises the map through initAMap6, message 50
 * only logs, and others are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	// 刷新数据
	
	RefreshHandler(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			host.initAMap6();
			break;
			
		case 50:
			LogUtil.error(NaviMapUI.TAG, "msg == REFRESH_LISTVIEW");
			break;

		default:
			break;
		}
	}
}
