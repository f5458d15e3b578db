/*
 * Test click handler that sends a fixed two-byte payload through the push service helper with the
 * test screen's application context on every click.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.test.TestPushServiceUI;

public final class TestPushSendClick implements View.OnClickListener {
    final TestPushServiceUI activity;

    public TestPushSendClick(TestPushServiceUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        byte data[] = new byte[] { 0x45, 0x23 };

        PushServiceHelper.sendData(TestPushServiceUI.getAppContext(), data);
    }

}
