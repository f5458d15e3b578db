/*
 * Opens a single-choice video-quality dialog built from profileLabels, with profileIndex
 * preselected, and passes the picks to QualityDialogClickListener.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordQualityClickListener implements View.OnClickListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordQualityClickListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    public final void onClick(View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(SetDriveRecordUI.getActivity(this.ui));
        // One array backs both the dialog and the pick handler, so the chosen position indexes
        // both the labels and profileValues.
        String[] items = (String[]) this.ui.profileLabels.toArray(new String[this.ui.profileLabels.size()]);
        builder.setTitle("视频质量选择").setSingleChoiceItems(items, this.ui.profileIndex, new QualityDialogClickListener(this, items)).create().show();
    }
}
