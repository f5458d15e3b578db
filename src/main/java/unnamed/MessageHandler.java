/*
 * Dispatches codes posted by the client's threads on this handler: code 3 triggers a read, code 4
 * closes the socket, starts reconnection and reports error 1 to the listener; other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器，用以处理socket的读消息和网络错误
 */
final class MessageHandler extends Handler {

    /** 所属socket客户端 */
    final SocketClient client;

    MessageHandler(final SocketClient client) {
        this.client = client;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 3://读消息
                LogUtil.error(SocketClient.TAG, "message == Msg_read.");
                client.read();
                break;
            case 4://网络错误
                LogUtil.error(SocketClient.TAG, "message == Msg_Network_Error.");
                // Order is close, then reconnect, then notify, so the listener hears of error 1
                // after recovery has begun.
                client.closeSocket();
                client.reconnect();
                if (client.listener != null) {
                    client.listener.onError(1);
                }
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }

}
