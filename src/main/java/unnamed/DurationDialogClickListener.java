/*
 * Handles a pick in the record-duration dialog: shows the chosen label, keeps its index on the
 * settings screen so the dialog reopens on it, stores the index through VideoSettingDao and closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

final class DurationDialogClickListener implements DialogInterface.OnClickListener {
    final SetDriveRecordDurationClickListener owner;

    DurationDialogClickListener(SetDriveRecordDurationClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // owner.owner reaches SetDriveRecordUI through the click listener that opened this dialog.
        this.owner.owner.recordTimeText.setText(this.owner.owner.recordTimeOptions[which]);
        this.owner.owner.recordTimeIndex = which;
        VideoSettingDao.setRecordTimeIndex(new VideoSetInfo(), which);
        dialog.dismiss();
    }
}
