/*
 * Opens a single-choice dialog of the record-duration options, with the stored recordTimeIndex
 * preselected. DurationDialogClickListener handles the pick and reaches SetDriveRecordUI through
 * this listener's owner field.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordDurationClickListener implements View.OnClickListener {
    final SetDriveRecordUI owner;

    public SetDriveRecordDurationClickListener(SetDriveRecordUI ui) {
        this.owner = ui;
    }

    public final void onClick(View v) {
        new AlertDialogBuilder(SetDriveRecordUI.getActivity(this.owner))
                .setTitle("保留视频时长")
                .setSingleChoiceItems(this.owner.recordTimeOptions, this.owner.recordTimeIndex, new DurationDialogClickListener(this))
                .create()
                .show();
    }
}
