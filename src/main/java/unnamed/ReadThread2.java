/*
 * Reads from the PushSocket's channel. Each pass blocks in selector.select, and for each readable
 * key it drains the channel with readAll and hands non-empty data to listener.onReceived. The loop
 * ends, with connected set to false, when select returns zero, when readAll reports end of stream,
 * or when any exception is thrown. ReconnectThread2 then sees connected is false and connects
 * again, which starts a new read thread. With a null selector a pass does nothing and the loop
 * repeats at once. The network-state and channel logging does not steer the loop.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.tools.net.NetworkState;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

final class ReadThread2 extends CancellableThread {
    final PushSocket pushSocket;

    ReadThread2(PushSocket pushSocket, Context paramContext) {
        super(paramContext);

        this.pushSocket = pushSocket;
    }

    @Override
    public final void run() {
        LogUtil.error(PushSocket.TAG, "startReadThread():start while");
        LogUtil.error(PushSocket.TAG, "startReadThread():super.isCancel():" + super.isCancelled());
        // cancel from close2, from end of stream or from the catch block ends the loop once the
        // current pass finishes.
        while (!super.isCancelled()) {
            LogUtil.error(PushSocket.TAG, "while() --- start ----");
            try {

                if (this.pushSocket.selector != null) {

                    LogUtil.error(PushSocket.TAG, "here -1-1-1-1-1-1-1-1-1-1-1-1-1-1.");
                    NetworkState networkState = new NetworkState(this.context);
                    networkState.print(networkState.getActiveNetworkInfo());


                    LogUtil.error(PushSocket.TAG, "开始执行。。。。select.........");
                    // Blocks until the channel is readable or the selector is woken or closed.
                    // close2 or connect2 closing the selector during the wait makes this return;
                    // if it was already closed, select throws and the catch block runs.
                    int countSelect = this.pushSocket.selector.select();
                    LogUtil.error(PushSocket.TAG, "select执行完毕。。。。select.........");

                    LogUtil.error(PushSocket.TAG, "selector.select():countSelect:" + countSelect);

                    LogUtil.error(PushSocket.TAG, "here 00000000000000000000000000000.");
                    NetworkState networkState2 = new NetworkState(this.context);
                    networkState2.print(networkState2.getActiveNetworkInfo());

                    PushSocket.printSocketChannel2(this.pushSocket.socketChannel);
                    PushSocket.printSelector2(this.pushSocket.selector);
                    if (this.pushSocket.socketChannel != null) {
                        PushSocket.printSocket2(this.pushSocket.socketChannel.socket());
                    }

                    // Zero selected keys is treated as a lost connection, and break leaves at once
                    // without checking cancel.
                    if (countSelect <= 0) {
                        LogUtil.error(PushSocket.TAG, "selector.select() <= 0");
                        PushSocket.printSocketChannel2(this.pushSocket.socketChannel);
                        PushSocket.printSelector2(this.pushSocket.selector);
                        if (this.pushSocket.socketChannel != null) {
                            PushSocket.printSocket2(this.pushSocket.socketChannel.socket());
                        }
                        this.pushSocket.connected = false;
                        LogUtil.error(PushSocket.TAG, "selector.select() <= 0 connected:" + this.pushSocket.connected);
                        break;
                    }


                    LogUtil.error(PushSocket.TAG, "selector.select() > 0 countSelect:" + countSelect);

                    NetworkState networkState3 = new NetworkState(this.context);
                    networkState3.print(networkState3.getActiveNetworkInfo());

                    LogUtil.error(PushSocket.TAG, "here 111111111111111111111111111.");
                    PushSocket.printSocketChannel2(this.pushSocket.socketChannel);
                    PushSocket.printSelector2(this.pushSocket.selector);
                    if (this.pushSocket.socketChannel != null) {
                        PushSocket.printSocket2(this.pushSocket.socketChannel.socket());
                    }

                    Set<SelectionKey> selectedKeys = this.pushSocket.selector.selectedKeys();
                    Iterator<SelectionKey> it = selectedKeys.iterator();
                    while (it.hasNext()) {
                        LogUtil.error(PushSocket.TAG, "for for for for for selector.selectedKeys()");
                        SelectionKey sk = it.next();
                        PushSocket.printSelectionKey2(sk);

                        if (sk.isReadable()) {
                            SocketChannel socketChannel = (SocketChannel) sk.channel();
                            LogUtil.error(PushSocket.TAG, "here 2222222222222222222222222222222222.");
                            NetworkState networkState4 = new NetworkState(this.context);
                            networkState4.print(networkState4.getActiveNetworkInfo());
                            // A count of -1 means end of stream, 0 means the key fired but nothing
                            // was read, and a positive count goes to onReceived. The merged buffer
                            // that goes with it has its position at its end.
                            Pair pair = this.pushSocket.readAll(socketChannel);
                            if (pair != null) {
                                int readCount = (Integer) pair.first;
                                LogUtil.error(PushSocket.TAG, "pair.first:" + pair.first);
                                LogUtil.error(PushSocket.TAG, "pair.first readCount:" + readCount);
                                // connected false lets ReconnectThread2 dial on its next wake, and
                                // cancel ends this thread after the pass.
                                if (readCount < 0) {
                                    NetworkState networkState2_1 = new NetworkState(this.context);
                                    networkState2_1.print(networkState2_1.getActiveNetworkInfo());

                                    LogUtil.error(PushSocket.TAG, "关闭读线程startReadThread()");
                                    pushSocket.connected = false;
                                    super.cancel();

                                }
                                if (readCount > 0) {
                                    // The listener runs on this read thread, so a slow onReceived
                                    // delays further reads.
                                    if (this.pushSocket.listener != null) {
                                        LogUtil.error(PushSocket.TAG, "execute...........onReceived()--------- start ----------");
                                        this.pushSocket.listener.onReceived(readCount, (ByteBuffer) pair.second);
                                        LogUtil.error(PushSocket.TAG, "execute...........onReceived()--------- end ----------");
                                    }
                                }
                            }
                            LogUtil.error(PushSocket.TAG, "interestOps (SelectionKey.OP_READ) ............");
                            // The key was registered with OP_READ, so this keeps the same interest
                            // set.
                            sk.interestOps(SelectionKey.OP_READ);
                        }
                        LogUtil.error(PushSocket.TAG, "selectedKeys().remove(sk); ............");
                        this.pushSocket.selector.selectedKeys().remove(sk);
                    }
                    LogUtil.error(PushSocket.TAG, "here 333333333333333333333333333333333333333.");
                    NetworkState networkState5 = new NetworkState(this.context);
                    networkState5.print(networkState5.getActiveNetworkInfo());
                }

            } catch (final Exception e) {
                e.printStackTrace();
                LogUtil.error(PushSocket.TAG, "here thorws Exception 44444444444444444444444444444444444.");
                NetworkState networkState7 = new NetworkState(this.context);
                networkState7.print(networkState7.getActiveNetworkInfo());
                LogUtil.error(PushSocket.TAG, "关闭读线程startReadThread()");
                pushSocket.connected = false;
                super.cancel();
            }
            LogUtil.error(PushSocket.TAG, "here 55555555555555555555555555555555555.");
            NetworkState networkState6 = new NetworkState(this.context);
            networkState6.print(networkState6.getActiveNetworkInfo());
            LogUtil.error(PushSocket.TAG, "while() --- end ----");
        }
        LogUtil.error(PushSocket.TAG, "startReadThread():end while");
    }

}
