/*
 * Stores the video profile value for the spinner position chosen, through VideoSettingDao with a
 * fresh VideoSetInfo; clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;
import com.caltemex.obdprj.ui.SetDriveRecordUI;

public final class SetDriveRecordSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SetDriveRecordUI ui;

    public SetDriveRecordSpinnerListener(SetDriveRecordUI ui) {
        this.ui = ui;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // A null or empty value list makes the selection a no-op. Otherwise position indexes
        // profileValues directly, so the list needs an entry for every spinner item.
        if (this.ui.profileValues != null && this.ui.profileValues.size() != 0) {
            int value = ((Integer) this.ui.profileValues.get(position)).intValue();
            VideoSetInfo setInfo = new VideoSetInfo();
            VideoSettingDao.setProfile(setInfo, value);
        }
    }

    public final void onNothingSelected(AdapterView adapterView) {

    }
}
