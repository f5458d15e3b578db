/*
 * Until cancelled, tries to connect whenever the client is not connected; on success it configures
 * the socket, tells the listener, and posts message 3 so the handler starts reading. It then waits
 * the configured reconnect interval, so an already connected client is only rechecked once per
 * interval.
 */
package unnamed;

import android.content.Context;

/**
 * 用以实现socket的重连
 */
final class ReconnectThread extends CancellableThread {

    /** 所属的socket客户端 */
    final SocketClient client;

    /**
     * 创建线程
     * @param client    连接客户端
     * @param context   线程所属的上下文
     */
    ReconnectThread(final SocketClient client, final Context context) {
        super(context);
        this.client = client;
    }


    /**
     * 开启重连
     */
    @Override
    public final void run() {
        LogUtil.error(SocketClient.TAG, "startReconnect()...开始while...");

        while (!isCancelled()) {//未取消之前
            if (!client.isConnected()) {// 没有连接上则进行连接
                client.connect();// 连接socket
                if (client.isConnected()) { // 连接成功
                    client.setupSocket(client.socket);// 设置
                    if (client.listener != null) {//通知回调
                        client.listener.onConnected();
                    }
                    client.sendMessage(3);
                }
            }
            // The wait runs after every check, connected or not; a false return from sleepSafely
            // stops reconnection.
            if (!sleepSafely(client.getConfig().getReconnectInterval())) {// 重连间隔控制
                break;
            }
        }
        LogUtil.error(SocketClient.TAG, "startReconnect()...结束while...");

    }
}
