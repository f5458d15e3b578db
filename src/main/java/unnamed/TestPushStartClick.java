/*
 * Test click handler that starts the push service through the helper, passing the test screen's
 * static application context rather than the held activity.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.test.TestPushServiceUI;

public final class TestPushStartClick implements View.OnClickListener {
    final TestPushServiceUI activity;

    public TestPushStartClick(TestPushServiceUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PushServiceHelper.start2(TestPushServiceUI.getAppContext());
    }

}
