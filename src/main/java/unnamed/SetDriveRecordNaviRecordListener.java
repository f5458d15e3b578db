/*
 * Passes each new checked state of the switch, together with a new VideoSetInfo, to
 * VideoSettingDao.setRecordNavigating.
 */
package unnamed;

import android.widget.CompoundButton;

import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;
import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordNaviRecordListener implements CompoundButton.OnCheckedChangeListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordNaviRecordListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    /**
     * Runs on every change, including changes made in code through setChecked.
     */
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        VideoSettingDao.setRecordNavigating(new VideoSetInfo(), isChecked);
    }
}
