/*
 * Deletes the stored alarms that match the current push-info filter, then reruns the query when
 * the delete reports success.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoFilterConfirmListener implements DialogInterface.OnClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoFilterConfirmListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is passed for any filter field that is 0 or below. With carId 7 and alertType 0, the
        // call becomes deleteAlarms(7, -1).
        int carId = -1;
        int alertType = -1;
        if (PushInfoUITmp.getFilterParams(this.pushScreen).carId > 0) {
            LogUtil.debug("ClearDataforwhere", "车牌过滤！");
            carId = PushInfoUITmp.getFilterParams(this.pushScreen).carId;
        }
        if (PushInfoUITmp.getFilterParams(this.pushScreen).alertType > 0) {
            LogUtil.debug("ClearDataforwhere", "报警类型过滤！");
            alertType = PushInfoUITmp.getFilterParams(this.pushScreen).alertType;
        }

        if (PushInfoUITmp.deleteAlarms(carId, alertType)) {
            PushInfoUITmp.setCursor(this.pushScreen,this.pushScreen.queryAlarms(PushInfoUITmp.getFilterParams(this.pushScreen)));
        }

    }
}
