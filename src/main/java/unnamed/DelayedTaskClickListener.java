/*
 * Button handler that asks the UI's task manager to start the UI's current task, passing 10000 as
 * the delay argument to startDelayed.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class DelayedTaskClickListener implements View.OnClickListener {

    final TestDurableServiceUI ui;

    public DelayedTaskClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }
    
    @Override
    public final void onClick(View v) {
        ui.taskManager.startDelayed(TestDurableServiceUI.getTask(ui), 10000L);
    }

}
