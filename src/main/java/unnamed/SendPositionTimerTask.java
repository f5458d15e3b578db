/*
 * On each timer run, posts a message with what set to 1 to the SendPositionUI handler, so the
 * handling runs on the handler's thread rather than the timer's.
 */
package unnamed;

import android.os.Message;

import com.caltemex.obdprj.ui.SendPositionUI;

import java.util.TimerTask;

public final class SendPositionTimerTask extends TimerTask {
    final SendPositionUI ui;

    public SendPositionTimerTask(SendPositionUI ui) {
        super();
        this.ui = ui;
    }

    public final void run() {
        Message message = Message.obtain();
        message.what = 1;
        ui.handler.sendMessage(message);
    }
}
