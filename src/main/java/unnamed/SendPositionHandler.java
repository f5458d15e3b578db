/*
 * Handler bound to the looper of the thread that constructs it. On message 1, once the indicator
 * image has a nonzero width, it cancels the screen's timer and scroll task and computes the line
 * offsets.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.SendPositionUI;

public final class SendPositionHandler extends Handler {

	final SendPositionUI ui;

	public SendPositionHandler(final SendPositionUI ui) {
		super();
		this.ui = ui;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// A zero width means the image has not been measured yet, so nothing is cancelled and
			// a later message 1 can try again.
			if (ui.lineImage.getWidth() != 0) {
				System.out.println("linear_point.getWidth()不等于0");
				System.out.println("linear_point.getWidth()=="
						+ ui.lineImage.getWidth());
				if (ui.timer != null) {
					ui.timer.cancel();
				}
				if (ui.scrollTask != null) {
					ui.scrollTask.cancel();
				}
				ui.computeLineOffset();
			}
		}
	}
}
