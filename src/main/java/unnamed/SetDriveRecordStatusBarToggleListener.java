/*
 * Flips the screen's statusBarCheck box on each click, so the clicked view acts as a toggle for
 * that box.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordStatusBarToggleListener implements View.OnClickListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordStatusBarToggleListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    public final void onClick(View v) {
        if (this.ui.statusBarCheck.isChecked()) {
            this.ui.statusBarCheck.setChecked(false);
        } else {
            this.ui.statusBarCheck.setChecked(true);
        }
        // setChecked also notifies the box's own change listeners. The box is then asked to
        // redraw.
        this.ui.statusBarCheck.invalidate();
    }
}
