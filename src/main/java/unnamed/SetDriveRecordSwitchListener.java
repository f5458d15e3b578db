/*
 * Stores the stop-recording-on-low-battery switch through VideoSettingDao each time its checked
 * state changes, using a fresh VideoSetInfo; nothing on screen changes here.
 */
package unnamed;

import android.widget.CompoundButton;

import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;
import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordSwitchListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VideoSettingDao.setStopRecordForLowBattery(new VideoSetInfo(), isChecked);
    }
}
