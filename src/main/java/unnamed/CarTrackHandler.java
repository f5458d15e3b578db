/*
 * Two-step poll timer for the car location: message 1 posts message 2 to the screen's poll handler
 * after the poll interval, and message 2 requests the car location for the screen's car ID.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

public final class CarTrackHandler extends Handler {

    final CarFgmtUI ui;

    public CarTrackHandler(CarFgmtUI ui) {
        this.ui = ui;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            LogUtil.error(CarFgmtUI.getTag(), "msg.what:" + msg.what);
            if (msg.what == 1) {
                ui.pollHandler.sendEmptyMessageDelayed(2, CarFgmtUI.getPollInterval(ui));
            } else if (msg.what == 2) {
                CarFgmtUI.requestCarLocation(ui, CarFgmtUI.getCarId(ui));
            }
        }
    }
}
