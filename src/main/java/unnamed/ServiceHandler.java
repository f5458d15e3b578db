/*
 * Handler bound to the looper of the thread that constructs it. It defines no message codes of its
 * own and passes every message to Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tools.service.SimpleService;

public final class ServiceHandler extends Handler {
    
    @SuppressWarnings("unused")
    final SimpleService service;
    
    public ServiceHandler(SimpleService service) {
        super();
        this.service= service;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        super.handleMessage(msg);
    }
}
