/*
 * Loops reading packets from the client's socket while the client's thread is not cancelled and
 * the client is connected. Payloads with positive length go to the listener's onReceived. A read
 * timeout reports error 2 and keeps looping, while any other exception, a null packet or a
 * negative length posts message 4 so the handler closes and reconnects.
 */
package unnamed;

import android.content.Context;

import java.net.SocketTimeoutException;

/**
 * 读取socket服务端的数据
 */
final class ReadThread extends CancellableThread {

    /** 所属的socket客户端 */
    final SocketClient client;

    /**
     * 创建线程
     * @param client    连接客户端
     * @param context   线程所属的上下文
     */
    ReadThread(final SocketClient client, final Context context) {
        super(context);
        this.client = client;
    }


    /**
     * 开启读取数据线程
     */
    @Override
    public final void run() {
        LogUtil.error(SocketClient.TAG, "startReadThread()...开始while...");

        // The cancel check reads client.thread's flag, not this object's own isCancelled().
        while (!client.thread.isCancelled() && client.isConnected()) {
            LogUtil.error(SocketClient.TAG, "startReadThread()...入口while...");

            Packet packet = null;
            int readCount;
            try {
                packet = client.readPacket(client.socket);
                // -1 is the default, so a null packet counts as a failure unless overwritten
                // below.
                readCount = -1;
            } catch (SocketTimeoutException e) {// 读取超时
                LogUtil.error(SocketClient.TAG, "读......发生了超时......");
                if (null != client.listener) {
                    //调用用户的读取超时逻辑
                    client.listener.onError(2);
                }
                e.printStackTrace();
                // Zero marks a timeout as non-fatal: no network error message is posted.
                readCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
                readCount = -1;
            }
            if (null != packet) {
                // Length 0 gives readCount 0: nothing delivered and no error posted.
                readCount = packet.length;
                if (0 < readCount && null != client.listener) {
                    LogUtil.error(SocketClient.TAG,  "execute...........onReceived()--------- start ----------");
                    //调用用户的读取成功逻辑
                    client.listener.onReceived(readCount, packet.data);
                    LogUtil.error(SocketClient.TAG,  "execute...........onReceived()--------- end ----------");
                }
            }
            LogUtil.error(SocketClient.TAG, "startReadThread()....readCount:" + readCount);
            if (0 > readCount) { // 读取异常，通知网络错误
                client.sendMessage(4);
            }
            LogUtil.error(SocketClient.TAG, "startReadThread()...出口while...");

        }
        LogUtil.error(SocketClient.TAG, "startReadThread()...结束while...");

    }
}
