/*
 * Inverts naviRecordCheck on each click of the bound view, so the check can be flipped from a view
 * other than the box itself, then calls invalidate to redraw it.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordToggleListener implements View.OnClickListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordToggleListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    public final void onClick(View v) {
        if (this.ui.naviRecordCheck.isChecked()) {
            this.ui.naviRecordCheck.setChecked(false);
        } else {
            this.ui.naviRecordCheck.setChecked(true);
        }
        this.ui.naviRecordCheck.invalidate();
    }
}
