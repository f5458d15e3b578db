package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.OfflineMapUI;

/**
 * Message 1 resets the tab underline; message 272 refreshes the selected city's info.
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
		
		// Skipped while linePoint has width 0, since the line width cannot be measured until
		// layout has run.
		if(msg.what == 1 && offlineMapUI.linePoint.getWidth() != 0) {
			System.out.println("linear_point.getWidth()不等于0");
			System.out.println("linear_point.getWidth()==" + offlineMapUI.linePoint.getWidth());
	        // Running animators are cancelled first so they do not overwrite the new width.
	        if(offlineMapUI.widthAnimator != null) 
	          offlineMapUI.widthAnimator.cancel();

	        if(offlineMapUI.offsetAnimator != null) 
	          offlineMapUI.offsetAnimator.cancel();

	        offlineMapUI.initLineWidth();
		}
		
		if (msg.what == 272) {
			offlineMapUI.showCityInfo(OfflineMapUI.selectedCity);
			if(OfflineMapUI.getCityDownloader(offlineMapUI) != null)
				OfflineMapUI.getCityDownloader(offlineMapUI).refresh();
		}
		
	}
}
