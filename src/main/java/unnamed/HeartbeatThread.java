/*
 * Background loop that, until cancelled, waits the client's configured heartbeat interval and then
 * asks the listener to send a heartbeat if the client is connected; building and writing the
 * heartbeat itself is left to the listener.
 */
package unnamed;

import android.content.Context;

/**
 * 发送心跳链路检测线程
 */
final class HeartbeatThread extends CancellableThread {

    /** 所属socket客户端 */
    final SocketClient client;

    /**
     * 创建发送心跳线程
     * @param client    所属socket客户端
     * @param context   线程所属的上下文
     */
    HeartbeatThread(final SocketClient client, final Context context) {
        super(context);
        this.client = client;
    }


    /**
     * 开启发送心跳
     */
    @Override
    public final void run() {
        LogUtil.error(SocketClient.TAG, "startHeartbeat()...开始while...");

        while (!super.isCancelled()) {
            LogUtil.error(SocketClient.TAG, "startHeartbeat()...入口while...");

            // The wait comes before the first heartbeat, so none fires at start; a false return
            // from sleepSafely ends the loop.
            if (!sleepSafely(client.getConfig().getHeartbeatInterval())) {//发送心跳间隔控制
                break;
            }
            // While disconnected the loop keeps ticking without calling the listener.
            if (client.isConnected() && null != client.listener) {
                //调用用户的发送心跳逻辑
                LogUtil.error(SocketClient.TAG, "startHeartbeat():isConnected()" + client.isConnected());
                client.listener.onHeartbeat();
            }
            LogUtil.error(SocketClient.TAG, "startHeartbeat()...出口while...");

        }

        LogUtil.error(SocketClient.TAG, "startHeartbeat()...结束while...");

    }
}
