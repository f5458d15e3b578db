/*
 * Saves the durable status-bar switch, then broadcasts the change. The broadcast's action is the
 * SetDriveRecordUI class name, with an index extra of 1 and the new isStatusBar value, so
 * receivers of that action can react.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;
import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordStatusBarListener implements CompoundButton.OnCheckedChangeListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordStatusBarListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VideoSettingDao.setDurableStatusBar(new VideoSetInfo(), isChecked);
        // The setting is saved before the broadcast is sent.
        Intent intent = new Intent();
        intent.setAction("com.caltemex.obdprj.ui.SetDriveRecordUI");
        intent.putExtra("index", 1);
        intent.putExtra("isStatusBar", isChecked);
        this.ui.sendBroadcast(intent);
    }
}
