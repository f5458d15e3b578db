/*
 * Click handler that dismisses the alarm-type popup when it exists and is showing, logging every
 * click whether or not a popup was open.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoOutsideClickListener implements View.OnClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoOutsideClickListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onClick(View v) {
        LogUtil.info(PushInfoUITmp.getTag(), "image_outView-----------");
        if (PushInfoUITmp.getAlertTypePopup(pushScreen) != null && PushInfoUITmp.getAlertTypePopup(pushScreen).isShowing()) {
            PushInfoUITmp.getAlertTypePopup(pushScreen).dismiss();
        }
    }
}
