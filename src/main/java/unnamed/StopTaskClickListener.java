/*
 * Button handler that stops the UI's current task, fetched through TestDurableServiceUI.getTask,
 * via the UI's task manager.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class StopTaskClickListener implements View.OnClickListener {

    final TestDurableServiceUI ui;

    public StopTaskClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }
    
    @Override
    public final void onClick(View v) {
        ui.taskManager.stop(TestDurableServiceUI.getTask(ui));
    }

}
