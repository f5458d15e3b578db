/*
 * Dispatches messages for the point-picking activity: code 257 calls initAMap, and code 258 sets
 * the picked marker's title and shows its info window.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.NaviPickPointUI;

// 选点界面消息处理
public final class PickPointHandler extends Handler {
    public PickPointHandler(NaviPickPointUI activity) {
        super();
        this.owner = activity;
    }

    // 消息处理
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                owner.initAMap(); // 初始化AMap对象
                break;
            case 258:
                // 更新选中标记的标题并显示信息窗
                String text = (String) msg.obj;
                // obj must be a String or the cast fails; null or empty text leaves the marker
                // unchanged.
                if (text != null && !"".equals(text)) {
                    NaviPickPointUI.getPickedMarker(owner).setTitle(text);
                    NaviPickPointUI.getPickedMarker(owner).showInfoWindow();
                }
                break;
            default:
                break;
        }
    }

    private final NaviPickPointUI owner;
}
