/*
 * Button handler that starts the TestDurableServiceUI's current task, fetched through getTask, via
 * the UI's task manager. The target is looked up fresh on each click, so it follows whatever task
 * the UI holds at that moment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.service.TestDurableServiceUI;
import com.caltemex.obdprj.service.AsyncQueueService;

public final class StartQueueServiceClickListener implements View.OnClickListener {

    final TestDurableServiceUI ui;
    
    public StartQueueServiceClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }
    
    @Override
    public final void onClick(View v) {
        @SuppressWarnings("unused")
        Intent intent = new Intent(TestDurableServiceUI.getAppContext(), AsyncQueueService.class);
        ui.taskManager.start(TestDurableServiceUI.getTask(ui));
    }

}
