/*
 * Cancels the host screen's loading dialog when a message with the code checked below arrives,
 * then lets normal dispatching continue.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.DravingRecord_MapUI;

public final class MapDispatchHandler
	extends Handler {
	
	final DravingRecord_MapUI ui;
	
	public MapDispatchHandler(DravingRecord_MapUI host) {
		this.ui = host;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
			case 0x03E8:
				ui.loadingDialog.cancel();
				break;
		}

		// Calling super means handleMessage and any callbacks still run for every message.
		super.dispatchMessage(msg);
	}
	
}
