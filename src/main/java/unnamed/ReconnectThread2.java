/*
 * Loop that calls connect2 whenever the socket is not connected. On success it configures the
 * socket, calls onConnected and sends message 3 so ReadHandler starts a read thread. It then
 * sleeps reconnectTime and repeats, stopping when cancelled or when sleepSafely returns false.
 */
package unnamed;

import android.content.Context;

import com.tools.net.NetworkState;

final class ReconnectThread2 extends CancellableThread {
    final PushSocket pushSocket;

    ReconnectThread2(final PushSocket pushSocket, final Context context) {
        super(context);

        this.pushSocket = pushSocket;
    }

    @Override
    public final void run() {
        while (!super.isCancelled()) {
            if (!this.pushSocket.connected) {
                // connect2 sets connected itself; assigning its result again keeps the flag equal
                // to what it returned.
                this.pushSocket.connected = this.pushSocket.connect2();
                if (this.pushSocket.connected) {
                    pushSocket.configureSocket(this.pushSocket.socketChannel.socket());
                    if (pushSocket.listener != null) {
                        pushSocket.listener.onConnected();
                    }
                    // Ask the handler to start the read thread
                    this.pushSocket.handler.sendEmptyMessage(3);
                }
            }

            LogUtil.error(PushSocket.TAG, "startReconnect():connectd:" + this.pushSocket.connected);

            final NetworkState networkState = new NetworkState(this.context);
            networkState.print(networkState.getActiveNetworkInfo());

            LogUtil.error(PushSocket.TAG, "startReconnect():start reconnectTime:" + this.pushSocket.reconnectTime);
            if (!sleepSafely(this.pushSocket.reconnectTime)) break;

            final NetworkState networkState2 = new NetworkState(this.context);
            networkState2.print(networkState2.getActiveNetworkInfo());

            LogUtil.error(PushSocket.TAG, "startReconnect():end reconnectTime:" + this.pushSocket.reconnectTime);
        }
    }
}
