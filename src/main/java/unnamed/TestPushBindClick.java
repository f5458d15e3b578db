/*
 * Test click handler that runs a push service connection test, using the test screen's static
 * application context rather than the held activity.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.test.TestPushServiceUI;

public final class TestPushBindClick implements View.OnClickListener {
    final TestPushServiceUI activity;

    public TestPushBindClick(TestPushServiceUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PushServiceHelper.testConnection(TestPushServiceUI.getAppContext());
    }

}
