/*
 * Closes the car maintenance screen when its back control is tapped, returning to the screen
 * beneath it on the back stack.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarMaintentanceUI;

/**
 * 保养，返回监听
 */
public final class MaintenanceBackListener implements View.OnClickListener {

    final CarMaintentanceUI activity;

    public MaintenanceBackListener(CarMaintentanceUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
