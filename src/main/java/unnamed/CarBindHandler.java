/*
 * Delivers messages to a CarBindFragment; on code 1 it fills the inputs via fillFields, then locks
 * or unlocks identity fields by isActivate.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CarBindHandler extends Handler {
    final CarBindFragment owner;

    CarBindHandler(CarBindFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            owner.fillFields();
            owner.setInputEnabled(owner.isActivate);
        }
    }
}
