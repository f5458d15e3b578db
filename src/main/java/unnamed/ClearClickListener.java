/*
 * Button handler that clears the task manager of the TestDurableServiceUI it was built with, on
 * every click.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class ClearClickListener implements View.OnClickListener {

    final TestDurableServiceUI ui;

    public ClearClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }
    
    @Override
    public final void onClick(View v) {
        ui.taskManager.clear();
    }

}
