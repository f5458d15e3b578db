/*
 * Callbacks fired on connection, error codes, heartbeat ticks and received data.
 */
package unnamed;

public interface ConnectionListener {

    void onConnected();

    void onError(int error);

    void onHeartbeat();

    void onReceived(int length, byte[] data);

}
