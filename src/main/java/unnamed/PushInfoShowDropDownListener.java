/*
 * Opens the alarm-type popup as a dropdown anchored to the clicked view, the counterpart of the
 * handlers that dismiss it.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoShowDropDownListener implements View.OnClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoShowDropDownListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onClick(View v) {
        PushInfoUITmp.getAlertTypePopup(pushScreen).showAsDropDown(v);
    }
}
