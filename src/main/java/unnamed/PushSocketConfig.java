/*
 * Holds connection settings: host, port, byte order, and millisecond values for connect timeout,
 * read timeout, reconnect interval and heartbeat interval. Host, port and byte order have setters.
 * Each timing value can only be read, or replaced by its fixed reset value.
 */
package unnamed;

import java.nio.ByteOrder;

public class PushSocketConfig {

    private static final String TAG = PushSocketConfig.class.getSimpleName();

    /**
     * host stays null and port 0 until their setters are called.
     */
    private String host = null;
    private int port;

    private ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

    /**
     * Defaults are 3000 ms connect, 3000 ms read, 5000 ms reconnect and 300000 ms heartbeat. The
     * reset methods change them to 10000, 60000, 10000 and 120000 ms.
     */
    private int connectTimeout = 1000 * 3;

    private int readTimeout = 1000 * 3;

    private long reconnectTime = 1000 * 5;

    private long heartbeatTime = 1000 * 60 * 5;

    public final String getHost() {
        return host;
    }

    public final void setHost(final String host) {
        this.host = host;
    }

    public final int getPort() {
        return port;
    }

    public final void setPort(final int port) {
        this.port = port;
    }

    public final ByteOrder getByteOrder() {
        return byteOrder;
    }

    public final void setByteOrder(final ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    public final int getConnectTimeout2() {
        return connectTimeout;
    }

    final public void resetConnectTimeout() {
        this.connectTimeout = 1000 * 10;
    }

    public final int getReadTimeout() {
        return readTimeout;
    }

    final public void resetReadTimeout() {
        this.readTimeout = 1000 * 60;
    }

    public final long getReconnectTime() {
        return reconnectTime;
    }

    final public void resetReconnectTime() {
        this.reconnectTime = 1000 * 10;
    }

    public final long getHeartbeatTime2() {
        return heartbeatTime;
    }

    final public void resetHeartbeatTime() {
        this.heartbeatTime = 1000 * 60 * 2;
    }

    /**
     * Logs every field; byteOrder.toString throws if setByteOrder was given null.
     */
    final public void printConfig() {
        LogUtil.error(TAG, "------------------ PushSocketConfig() start ------------------");
        LogUtil.error(TAG, "getHost:" + host);
        LogUtil.error(TAG, "getPort:" + port);
        LogUtil.error(TAG, "getByteOrder:" + byteOrder.toString());
        LogUtil.error(TAG, "getConnectTimeout():" + connectTimeout);
        LogUtil.error(TAG, "getReadTimeout:" + readTimeout);
        LogUtil.error(TAG, "getReconnectTime:" + reconnectTime);
        LogUtil.error(TAG, "getHeartbeatTime():" + heartbeatTime);
        LogUtil.error(TAG, "------------------ PushSocketConfig() end ------------------");
    }
}
