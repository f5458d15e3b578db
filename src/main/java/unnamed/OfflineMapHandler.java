package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.OfflineMapUI;

/**
 * Message 1 sets the tab underline; message 272 restarts the current city's download and refreshes
 * the downloading list.
 */
public final class OfflineMapHandler extends Handler {
	
	final OfflineMapUI offlineMapUI;

	public OfflineMapHandler(OfflineMapUI offlineMapUI) {
		super();
		this.offlineMapUI = offlineMapUI;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Skipped while lineImageView has width 0, since the line width cannot be measured until
		// layout has run.
		if(msg.what == 1 && offlineMapUI.lineImageView.getWidth() != 0) {
			System.out.println("linear_point.getWidth()不等于0");
			System.out.println("linear_point.getWidth()==" + offlineMapUI.lineImageView.getWidth());
	        // The polling timer is stopped once the width is known, so the offsets are set once.
	        if(offlineMapUI.refreshTimer != null) 
	          offlineMapUI.refreshTimer.cancel();

	        if(offlineMapUI.refreshTask != null) 
	          offlineMapUI.refreshTask.cancel();

	        offlineMapUI.initLineOffset();
		}
		
		if (msg.what == 272) {
			offlineMapUI.startDownload(OfflineMapUI.currentCity);
			if(OfflineMapUI.getDownloadFragment(offlineMapUI) != null)
				OfflineMapUI.getDownloadFragment(offlineMapUI).updateListData();
		}
		
	}
}
