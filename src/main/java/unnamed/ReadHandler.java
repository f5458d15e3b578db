/*
 * Handler that answers message 1 or 3 by calling startReadThread2, so the read thread is launched
 * from this handler's looper thread. Every message then also goes to the default handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ReadHandler extends Handler {


    final PushSocket pushSocket;

    ReadHandler(PushSocket pushSocket) {

        this.pushSocket = pushSocket;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 3:
                LogUtil.error(PushSocket.TAG, "handler == MSG_READ.");
                pushSocket.startReadThread2();
                break;
        }
        super.handleMessage(msg);
    }
}
