/*
 * Keeps one TCP connection to host and port alive and reports its events through a PushListener.
 * startThreads launches a reconnect thread (when reconnect is true) and a heartbeat thread. The
 * reconnect thread calls connect2, and on success posts message 3 to handler, which starts the
 * read thread. The read thread waits on selector and pulls data with readAll; it clears connected
 * on end of stream or error, so the reconnect thread dials again. connected, socketChannel and
 * selector are plain fields shared by these threads, and close2 cancels all three threads and
 * closes the channel and selector.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

public class PushSocket {

    static final String TAG = PushSocket.class.getSimpleName();

    protected String host;
    protected int port;
    /**
     * 3000 ms, passed to setSoTimeout by configureSocket.
     */
    protected int soTimeout = 1000 * 3;// 默认连接超时

    /**
     * When false, startThreads creates no reconnect thread, and nothing else here calls connect2.
     */
    protected boolean reconnect = true;
    /**
     * 1000 * 5 * 2 = 10000 ms; the reconnect thread sleeps this long after every check, whether or
     * not it connected.
     */
    protected long reconnectTime = 1000 * 5 * 2;// 默认重连时间间隔

    /**
     * 1000 * 60 * 5 = 300000 ms, five minutes between onHeartbeat calls.
     */
    protected long heartbeatTime = 1000 * 60 * 5;// 默认发送心跳的时间间隔

    protected OutputStream outputStream = null;
    protected InputStream inputStream = null;
    protected CancellableThread reconnectThread = null;
    protected CancellableThread readThread = null;
    protected CancellableThread heartbeatThread = null;

    protected ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
    protected Selector selector = null;
    protected SocketChannel socketChannel = null;
    /**
     * False makes ReconnectThread2 dial again and stops heartbeats from reaching the listener.
     */
    protected boolean connected = false;
    /**
     * The constructor sets this to false and only close2 sets it back to true.
     */
    protected boolean closed = true;
    protected PushListener listener = null;
    protected Context context = null;

    public PushSocket(final Context context, String host, int port) {
        PermissionUtil.checkPermission(context, "android.permission.INTERNET");
        this.context = context;
        this.host = host;
        this.port = port;
        this.closed = false;
        this.byteOrder = ByteOrder.LITTLE_ENDIAN;
    }

    /**
     * Applied after a successful connect2. It sets keepalive, turns Nagle off, and sets linger 0
     * so that close resets the connection instead of draining it. The preferences 1, 2, 3 rank
     * bandwidth above latency above connection time. If one setter throws, the remaining options
     * are skipped but the state logging still runs.
     */
    protected final void configureSocket(final Socket socket) {
        if (socket != null) {
            try {
                socket.setSoTimeout(this.soTimeout);
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);
                socket.setSoLinger(true, 0);
                socket.setTrafficClass(0x14);
                socket.setPerformancePreferences(1, 2, 3);
            } catch (final SocketException e) {
                e.printStackTrace();
            }

            LogUtil.error(TAG, "isReconnect:" + this.reconnect);
            LogUtil.error(TAG, "reconnectTime:" + reconnectTime);
            LogUtil.error(TAG, "heartbeatTime:" + heartbeatTime);

            LogUtil.error(TAG, "isInputShutdown:" + socket.isInputShutdown());
            LogUtil.error(TAG, "isOutputShutdown:" + socket.isOutputShutdown());
            LogUtil.error(TAG, "close:" + socket.isClosed());
            LogUtil.error(TAG, "isConnected:" + socket.isConnected());
        }
    }

    protected final void startReadThread2() {
        LogUtil.error(TAG, "startReadThread()");
        this.readThread = new ReadThread2(this, this.context);
        this.readThread.start();
    }

    /**
     * Drains every byte the non-blocking channel has now. Each read fills the 1 KB buf, its first
     * readCount bytes are copied into a buffer of exactly that size, and buf is reset. The loop
     * stops when read returns 0 (nothing more yet) or -1 (end of stream). On -1 the pair is (-1,
     * empty buffer) whatever came before. Otherwise the pair is (totalCount, all chunks joined in
     * order). Example: reads of 1024 and 200 bytes, then 0, give (1224, a 1224-byte buffer). The
     * returned buffer is not flipped, so its position equals totalCount. A null channel gives
     * null.
     */
    protected final Pair readAll(final SocketChannel socketChannel) throws IOException {

        LogUtil.error(TAG, "readBufferByteAll()");
        if (socketChannel != null) {
            // Read data in bytes
            int readCount = 0;
            int totalCount = 0;
            int count = 0;
            final List<ByteBuffer> listBuffer = new ArrayList<ByteBuffer>();
            final ByteBuffer buf = ByteBuffer.allocate(1024);
            buf.order(byteOrder);
            // flip then clear leaves buf at position 0 with limit 1024, ready for the first read.
            buf.flip();
            buf.clear();

            LogUtil.error(TAG, "readBufferByteAll()1111");
            printSocketChannel2(socketChannel);
            LogUtil.error(TAG, "readBufferByteAll()2222");

            while ((readCount = socketChannel.read(buf)) > 0) {
                ++count;
                totalCount += readCount;
                ByteBuffer appendBuffer = ByteBuffer.allocate(readCount);
                appendBuffer.order(byteOrder);
                appendBuffer.clear();
                // buf is cleared before each read, so the fresh bytes always sit at indices 0 to
                // readCount-1 of its backing array.
                appendBuffer.put(buf.array(), 0, readCount);
                listBuffer.add(appendBuffer);

                LogUtil.error(TAG, "readBufferByteAll(while):listBuffer len:" + listBuffer.size());
                LogUtil.error(TAG, "readBufferByteAll(while):readCount:" + readCount);
                LogUtil.error(TAG, "readBufferByteAll(while):totalCount:" + totalCount);
                LogUtil.error(TAG, "readBufferByteAll(while):接收到的数据readBuffer:"
                        + bytesToHex(buf.array()));
                LogUtil.error(TAG, "readBufferByteAll(while):接收到的数据appendBuffer:"
                        + bytesToHex(appendBuffer.array()));

                // Resets buf to full capacity so the next read writes from index 0 again.
                buf.flip();
                buf.clear();
            }
            LogUtil.error(TAG, "readBufferByteAll(while Out break..):n:" + count);
            LogUtil.error(TAG, "readBufferByteAll(while Out break..):totalCount:" + totalCount);
            LogUtil.error(TAG, "readBufferByteAll(while Out break..):readCount:" + readCount);

            if (readCount < 0) {
                ByteBuffer emptyBuffer = ByteBuffer.allocate(0);
                Pair pair = new Pair(readCount, emptyBuffer);
                return pair;
            }

            ByteBuffer resultBuffer = ByteBuffer.allocate(totalCount);
            resultBuffer.order(byteOrder);
            LogUtil.error(TAG, "readBufferByteAll(END):listBuffer len:" + listBuffer.size());
            for (ByteBuffer tmp : listBuffer) {
                if (tmp != null) {
                    LogUtil.error(TAG, "readBufferByteAll(END): put tmp...");
                    LogUtil.error(TAG, "readBufferByteAll(END): put tmp 内容:" + bytesToHex(tmp.array()));
                    // Each chunk's array is exactly readCount long, so the puts fill resultBuffer
                    // to exactly totalCount.
                    resultBuffer.put(tmp.array());
                    LogUtil.error(TAG, "readBufferByteAll(END):接收到的数据 show ...  resultBuffer:"
                            + bytesToHex(resultBuffer.array()));
                }
            }
            LogUtil.error(TAG, "readBufferByteAll(END):totalCount:" + totalCount);
            LogUtil.error(TAG, "readBufferByteAll(END):resultBuffer.array().length:" + resultBuffer.array().length);
            LogUtil.error(TAG, "readBufferByteAll(END):接收到的数据resultBuffer:"
                    + bytesToHex(resultBuffer.array()));

            Pair pair = new Pair(totalCount, resultBuffer);
            return pair;
        }
        return null;
    }

    /**
     * Sets 300000 ms, which equals the initial value.
     */
    public final void resetHeartbeatTime() {
        this.heartbeatTime = 1000 * 60 * 5;
    }

    /**
     * Sets soTimeout to 1000 ms; it takes effect only at the next configureSocket call.
     */
    public final void resetConnectTimeout() {
        this.soTimeout = 1000 * 1;
    }

    public final void setByteOrder(final ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    public final ByteOrder getByteOrder() {
        return this.byteOrder;
    }

    /**
     * Sets 10000 ms; the reconnect thread reads the field before every sleep, so the change
     * applies from its next pass.
     */
    public final void resetReconnectTime() {
        this.reconnectTime = 1000 * 10;
    }

    /**
     * Call this once per instance: each call builds fresh threads and replaces the references that
     * close2 cancels. The read thread is not started here; handler starts it after a connect.
     */
    public final void startThreads() {

        if (this.reconnect) {
            LogUtil.error(TAG, "startReconnect()");
            this.reconnectThread = new ReconnectThread2(this, this.context);
            this.reconnectThread.start();
        }

        LogUtil.error(TAG, "startHeartbeat()");
        this.heartbeatThread = new HeartbeatThread2(this, this.context);
        this.heartbeatThread.start();

    }

    /**
     * Closes any previous channel and selector, which also wakes a read thread blocked on the old
     * selector. It then opens a channel that blocks until connected to host:port, switches it to
     * non-blocking mode and registers it with a new selector for OP_READ. Returns true only when
     * the channel reports connected. Any exception or AssertionError is logged and yields false,
     * with connected left false.
     */
    final boolean connect2() {
        connected = false;
        try {
            LogUtil.error(TAG, "connect():111111111111111111");
            PushSocket.closeSocketChannel2(this.socketChannel);
            PushSocket.closeSelector2(selector);

            LogUtil.error(TAG, "connect():host:" + this.host + ",port:" + this.port);
            this.socketChannel = SocketChannel.open(new InetSocketAddress(this.host, this.port));
            LogUtil.error(TAG, "connect():22222222222222222222");

            if (this.socketChannel != null) {
                // open(address) has already completed the connect, so finishConnect returns true
                // at once.
                this.socketChannel.finishConnect();
                // register requires non-blocking mode and throws otherwise; this mode also lets
                // readAll's loop stop at a read of 0.
                this.socketChannel.configureBlocking(false);

                this.selector = Selector.open();
                this.socketChannel.register(selector, SelectionKey.OP_READ);

                boolean isConnected = false;
                if (this.socketChannel != null) {
                    isConnected = socketChannel.isConnected();
                }

                LogUtil.error(TAG, "isConnected():connect:" + (Boolean) isConnected);

                if (isConnected) {
                    connected = true;
                    return true;
                }
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            LogUtil.error(TAG, "connect():printf SocketTimeoutException.. ------ ....");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error(TAG, "connect():printf IOException.. ------ ....");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(TAG, "connect():printf Exception.. ------ ....");
        } catch (java.lang.AssertionError e) {
            e.printStackTrace();
            LogUtil.error(TAG, "connect():printf java.lang.AssertionError.. ------ ....");
        }
        return connected;
    }

    /**
     * Writes what the channel accepts now, from buffer's position to its limit. On this
     * non-blocking channel that can be fewer bytes than remain, even 0, so callers must check the
     * count and resend the rest. Returns -1 with no channel, a null buffer or an IOException.
     */
    public final int send(ByteBuffer buffer) {
        int count = -1;
        if (this.socketChannel != null && buffer != null) {
            try {
                count = this.socketChannel.write(buffer);
                LogUtil.error(TAG, "send:write___:count:" + count);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public final void setListener(final PushListener listener) {
        this.listener = listener;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    /**
     * Cancels the threads first so their loops stop, then closes the selector, which wakes a read
     * thread blocked in select, and then the channel. The fields keep the closed objects; connect2
     * closes them again before reopening.
     */
    public final void close2() {
        LogUtil.error(TAG, "close()");

        if (this.heartbeatThread != null) {
            this.heartbeatThread.cancel();
        }

        if (this.reconnectThread != null) {
            this.reconnectThread.cancel();
        }

        if (this.readThread != null) {
            this.readThread.cancel();
        }
        closeSelector2(this.selector);
        closeSocketChannel2(this.socketChannel);

        this.closed = true;
    }

    private static void closeSocketChannel2(SocketChannel socketChannel) {
        LogUtil.error(TAG, "closeSocketChannel()");
        if (socketChannel != null) {
            try {
                socketChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void closeSelector2(Selector selector) {
        LogUtil.error(TAG, "closeSelector()");
        if (selector != null) {
            try {
                // Only keys in the selected set are cancelled here; closing the selector
                // deregisters the rest.
                for (SelectionKey sk : selector.selectedKeys()) {
                    if (sk != null) {
                        LogUtil.error(TAG, "closeSelector()--->sk.cancel()");
                        sk.cancel();
                    }
                }
                selector.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two uppercase hex digits per byte, high nibble first: {0x0A, (byte) 0xFF} gives "0AFF". The
     * mask with 0xFF stops negative bytes from sign-extending, so v >> 4 stays within 0 to 15.
     * Null gives null.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes != null) {
            final byte[] hexArray = "0123456789ABCDEF".getBytes();
            byte[] hexChars = new byte[bytes.length * 2];
            int v = 0;
            for (int j = 0; j < bytes.length; j++) {
                v = bytes[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            return new String(hexChars);
        }
        return null;
    }

    public static void printSocketChannel2(SocketChannel socketChannel) {
        LogUtil.error(TAG, "------ printSocketChannel() start ------");
        if (socketChannel != null) {
            LogUtil.error(TAG, "printSocketChannel():socketChannel--->isBlocking:"
                    + socketChannel.isBlocking());
            LogUtil.error(TAG, "printSocketChannel():socketChannel--->isConnected:"
                    + socketChannel.isConnected());
            LogUtil.error(TAG, "printSocketChannel():socketChannel--->isConnectionPending:"
                    + socketChannel.isConnectionPending());
            LogUtil.error(TAG, "printSocketChannel():socketChannel--->isOpen:"
                    + socketChannel.isOpen());
            LogUtil.error(TAG, "printSocketChannel():socketChannel--->isRegistered:"
                    + socketChannel.isRegistered());
        }
        LogUtil.error(TAG, "------ printSocketChannel() end ------");
    }

    public static void printSelector2(Selector selector) {
        LogUtil.error(TAG, "------ printSelector() start ------");
        if (selector != null) {
            LogUtil.error(TAG, "printSelector():selector--->isOpen:" + selector.isOpen());
        }
        LogUtil.error(TAG, "------ printSelector() end ------");
    }

    public static void printSelectionKey2(SelectionKey selectionKey) {
        LogUtil.error(TAG, "------ printSelectionKey() start ------");
        if (selectionKey != null) {
            LogUtil.error(TAG, "printSelectionKey():selectionKey--->isAcceptable:"
                    + selectionKey.isAcceptable());
            LogUtil.error(TAG, "printSelectionKey():selectionKey--->isConnectable:"
                    + selectionKey.isConnectable());
            LogUtil.error(TAG, "printSelectionKey():selectionKey--->isReadable:"
                    + selectionKey.isReadable());
            LogUtil.error(TAG, "printSelectionKey():selectionKey--->isValid:"
                    + selectionKey.isValid());
            LogUtil.error(TAG, "printSelectionKey():selectionKey--->isWritable:"
                    + selectionKey.isWritable());
        }
        LogUtil.error(TAG, "------ printSelectionKey() end ------");
    }

    /**
     * If one getter throws a SocketException, the rest of the lines are skipped and the end marker
     * is still logged.
     */
    public static void printSocket2(Socket socket) {
        LogUtil.error(TAG, "------ printSocket() start ------");
        if (socket != null) {
            try {
                LogUtil.error(TAG, "printSocket():socket--->getSoTimeout:"
                        + socket.getSoTimeout());
                LogUtil.error(TAG, "printSocket():socket--->getKeepAlive:"
                        + socket.getKeepAlive());
                LogUtil.error(TAG, "printSocket():socket--->getLocalPort:"
                        + socket.getLocalPort());
                LogUtil.error(TAG, "printSocket():socket--->getPort:"
                        + socket.getPort());
                LogUtil.error(TAG, "printSocket():socket--->getSoLinger:"
                        + socket.getSoLinger());
                LogUtil.error(TAG, "printSocket():socket--->getOOBInline:"
                        + socket.getOOBInline());
                LogUtil.error(TAG, "printSocket():socket--->getTcpNoDelay:"
                        + socket.getTcpNoDelay());
                LogUtil.error(TAG, "printSocket():socket--->isBound:"
                        + socket.isBound());
                LogUtil.error(TAG, "printSocket():socket--->isClosed:"
                        + socket.isClosed());
                LogUtil.error(TAG, "printSocket():socket--->isConnected:"
                        + socket.isConnected());
                LogUtil.error(TAG, "printSocket():socket--->isInputShutdown:"
                        + socket.isInputShutdown());
                LogUtil.error(TAG, "printSocket():socket--->isOutputShutdown:"
                        + socket.isOutputShutdown());
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        LogUtil.error(TAG, "------ printSocket() end ------");
    }

    /**
     * Built by this field initializer, so it binds to the Looper of the thread that constructs
     * PushSocket, and that thread must have one. Message 3 from the reconnect thread makes it
     * start the read thread.
     */
    Handler handler = new ReadHandler(this);

}
