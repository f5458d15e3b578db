/*
 * Main-thread handler that refreshes the nearby POI list on request; message 3 notifies the
 * adapter and scrolls to the list foot, message 5 notifies it and ends the pull-to-refresh, and
 * other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.NearbyListViewUI;

public final class NearbyHandler extends Handler{

	final NearbyListViewUI ui;

	public NearbyHandler(NearbyListViewUI ui) {
		super();
		this.ui=ui;
	}
	
	final public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {					
		case 3:	
			NearbyListViewUI.notifyAdapter(NearbyListViewUI.getAdapter(ui));
			NearbyListViewUI.getListView(ui).scrollToFoot();
			break;
		case 5:
			LogUtil.error(NearbyListViewUI.getTag(), "msg == LOAD_NEW_INFO");
			NearbyListViewUI.notifyAdapter(NearbyListViewUI.getAdapter(ui));
			NearbyListViewUI.getListView(ui).onRefreshComplete();
			break;					
		}
	}
}
