/*
 * Handler for the maintenance-booking screen. Message 1 starts a call to the URI returned by
 * CarMainteBookUI.getRemark; other messages do nothing here before the base handler gets them.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.CarMainteBookUI;

public final class CarMainteBookHandler extends Handler {

	final CarMainteBookUI ui;

	public CarMainteBookHandler(CarMainteBookUI ui) {
		this.ui = ui; 
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:{
				Intent intent = new Intent("android.intent.action.CALL",
						Uri.parse(CarMainteBookUI.getRemark(ui)));
				ui.startActivity(intent);
			}
			break;
			default:
			break;
		}
		super.handleMessage(msg);
	}

}
