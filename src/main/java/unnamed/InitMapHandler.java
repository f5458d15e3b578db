/*
 * Runs initAMap5 when message 1 arrives, which refreshMap posts once it first obtains the map;
 * other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class  InitMapHandler extends Handler {   // handles MSG_START

    final CarLocationFragment owner;
    InitMapHandler(CarLocationFragment fragment) {
        super();
        owner = fragment;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                {
                    LogUtil.error(CarLocationFragment.TAG, "handleMessage == MSG_START");
                    owner.initAMap5();
                }
                break;
        }
    }
}
