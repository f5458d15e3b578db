/*
 * Callbacks a PushSocket raises from its reconnect, read and heartbeat threads.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface PushListener {

    void onConnected();

    void onReceived(int readCount, ByteBuffer result);

    void onHeartbeat();

}
