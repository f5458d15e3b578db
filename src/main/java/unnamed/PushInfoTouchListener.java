/*
 * Forwards each touch event on its view to the push-info screen's gesture detector and reports the
 * detector's result as whether the touch was handled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoTouchListener implements View.OnTouchListener {
    final PushInfoUITmp pushScreen;

    public PushInfoTouchListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final boolean onTouch(View arg0, MotionEvent arg1) {
        return PushInfoUITmp.getGestureDetector(pushScreen).onTouchEvent(arg1);
    }
}
