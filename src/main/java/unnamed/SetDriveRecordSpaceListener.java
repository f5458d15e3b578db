/*
 * Passes each new checked state of the switch, together with a new VideoSetInfo, to
 * VideoSettingDao.setSpaceLowStop.
 */
package unnamed;

import android.widget.CompoundButton;

import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;
import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordSpaceListener implements CompoundButton.OnCheckedChangeListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordSpaceListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    /**
     * Runs on every change, including changes made in code through setChecked.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VideoSettingDao.setSpaceLowStop(new VideoSetInfo(), isChecked);
    }
}
