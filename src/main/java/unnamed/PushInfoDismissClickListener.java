/*
 * Click handler that dismisses the push-info car list popup when it exists and is showing. With no
 * popup, or a hidden one, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoDismissClickListener implements View.OnClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoDismissClickListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onClick(View v) {
        if (PushInfoUITmp.getCarListPopup(pushScreen) != null && PushInfoUITmp.getCarListPopup(pushScreen).isShowing()) {
            PushInfoUITmp.getCarListPopup(pushScreen).dismiss();
        }
    }
}
