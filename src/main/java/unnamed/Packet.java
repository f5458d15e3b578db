/*
 * Holds one packet read from the socket: its length and payload bytes, plus a byte order and
 * buffer; the constructor leaves all but the client unset.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * socket数据包
 */
final class Packet {

    /** 所属的客户端 */
    final SocketClient client;

    /** 数据长度 */
    int length;

    /** 数据 */
    byte[] data;

    /** 字节序 */
    ByteOrder byteOrder;

    /** 数据缓冲区 */
    ByteBuffer buffer;

    Packet(final SocketClient client) {
        this.client = client;
        length = 0;
        data = null;
        byteOrder = null;
        buffer = null;
    }
}
