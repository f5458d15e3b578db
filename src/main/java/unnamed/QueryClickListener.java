/*
 * Button handler that asks the UI's task manager to query the UI's current task, which it fetches
 * through TestDurableServiceUI.getTask.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class QueryClickListener implements View.OnClickListener {

    final TestDurableServiceUI ui;

    public QueryClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }
    
    @Override
    public final void onClick(View v) {
        ui.taskManager.query(TestDurableServiceUI.getTask(ui));
    }

}
