/*
 * Back button handler for the push service test screen; each click finishes the held activity and
 * does nothing else.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.test.TestPushServiceUI;

public final class TestPushBackClick implements View.OnClickListener {
    final TestPushServiceUI activity;

    public TestPushBackClick(TestPushServiceUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
