/*
 * Confirms deletion of the alarm chosen by a long press. The alarm time and id saved on the screen
 * go to deleteAlarm, and the row is removed from the list only when that call returns true.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoConfirmClickListener implements DialogInterface.OnClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoConfirmClickListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PushInfoUITmp.deleteAlarm(PushInfoUITmp.getAlarmTime(this.pushScreen), PushInfoUITmp.getAlarmId(this.pushScreen))) {
            this.pushScreen.removeRow();
        }
    }
}
