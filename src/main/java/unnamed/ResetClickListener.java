/*
 * Button handler that calls reset() on the task manager of the TestDurableServiceUI it holds.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class ResetClickListener implements View.OnClickListener {

    final TestDurableServiceUI ui;

    public ResetClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }
    
    @Override
    public final void onClick(View v) {
        ui.taskManager.reset();
    }

}
