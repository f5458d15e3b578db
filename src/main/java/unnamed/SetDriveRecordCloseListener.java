/*
 * Closes the drive-record settings screen by calling finish on SetDriveRecordUI when the bound
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordCloseListener implements View.OnClickListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordCloseListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    public final void onClick(View v) {
        this.ui.finish();
    }
}
