/*
 * Acts only on message 1 once the indicator image has a nonzero width: it then stops refreshTimer
 * and refreshTask and calls initLineWidth, so the line width is set up from a measured view.
 * Earlier messages and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.NewsUI;

public final class NewsHandler extends Handler{

	final NewsUI ui;



	public NewsHandler(NewsUI ui){
		super();
		this.ui=ui;
	}
	@Override
	final public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1&&ui.lineImage.getWidth()!=0) {
			System.out.println("linear_point.getWidth()不等于0");
			System.out.println("linear_point.getWidth()=="+ui.lineImage.getWidth());
			if (ui.refreshTimer != null) {
				ui.refreshTimer.cancel();
			}
			if (ui.refreshTask != null) {
				ui.refreshTask.cancel();
			}
			ui.initLineWidth();
			
		}
	}	    
}
