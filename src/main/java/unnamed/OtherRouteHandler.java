/*
 * Defers map setup: message 257, posted by the fragment's onResume once the map exists, calls
 * initMap; any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class OtherRouteHandler extends Handler {

    /** 构造器 */
    OtherRouteHandler(OtherRouteFragment fragment) {
        super();
        this.owner = fragment;
    }

    /** handler 消息处理 */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                owner.initMap(); // 初始化AMap对象
                break;
            default:
                break;
        }
    }

    private final OtherRouteFragment owner;
}
