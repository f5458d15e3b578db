/*
 * Stores the record-duration choice whenever the radio group changes: time30Radio maps to index 0
 * and time60Radio to index 1.
 */
package unnamed;

import android.widget.RadioGroup;

import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;
import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordRadioListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    public final void onCheckedChanged(RadioGroup checkedId, int checkedIdI) {
        // Any other checked id, including the -1 that Android reports when the group is cleared,
        // stores -1.
        int index = -1;
        if (checkedIdI == this.ui.time30Radio.getId()) {
            index = 0;
        } else if (checkedIdI == this.ui.time60Radio.getId()) {
            index = 1;
        }
        VideoSettingDao.setRecordTimeIndex(new VideoSetInfo(), index);
    }
}
