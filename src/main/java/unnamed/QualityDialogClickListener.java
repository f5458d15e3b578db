/*
 * Handles a pick in the video-quality dialog: shows the chosen label, keeps its position as
 * profileIndex, and stores the matching entry of profileValues through VideoSettingDao.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

final class QualityDialogClickListener implements DialogInterface.OnClickListener {
    final SetDriveRecordQualityClickListener owner;
    private final String[] options;

    QualityDialogClickListener(SetDriveRecordQualityClickListener owner, String[] options) {
        this.owner = owner;
        this.options = options;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // options is the same array the dialog shows, so which indexes it directly.
        this.owner.ui.profileText.setText(this.options[which]);
        this.owner.ui.profileIndex = which;
        // Only the profile value is stored, not the position.
        VideoSettingDao.setProfile(new VideoSetInfo(), ((Integer) this.owner.ui.profileValues.get(which)).intValue());
        dialog.dismiss();
    }
}
