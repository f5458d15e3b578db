/*
 * Background loop that calls the listener's onHeartbeat once per heartbeatTime interval while the
 * socket reports connected. It ends when cancelled or when sleepSafely returns false.
 */
package unnamed;

import android.content.Context;

final class HeartbeatThread2 extends CancellableThread {

    final PushSocket pushSocket;

    HeartbeatThread2(final PushSocket pushSocket, final Context context) {
        super(context);

        this.pushSocket = pushSocket;
    }

    @Override
    public final void run() {
        while (!super.isCancelled() && sleepSafely(pushSocket.heartbeatTime)) {
            if (this.pushSocket.connected) {
                if (pushSocket.listener != null) {
                    pushSocket.listener.onHeartbeat();
                }
            }
        }
        LogUtil.error(PushSocket.TAG, "startHeartbeat():end while");
    }

}
