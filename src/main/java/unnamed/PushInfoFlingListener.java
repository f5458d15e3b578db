/*
 * Turns horizontal flings on the push-info list into paging: a leftward fling goes to the next
 * page and a rightward one to the previous page. Only onFling acts, and every callback returns
 * false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoFlingListener implements GestureDetector.OnGestureListener {
    final PushInfoUITmp pushScreen;

    public PushInfoFlingListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final boolean onDown(MotionEvent arg0) {
        return false;
    }

    /** 当筛动时调用. */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The distance threshold comes from getMaxRowCount and the speed threshold from
        // getSortIndex. With 100 and 200, a fling from x 400 to x 250 at velocityX -300 covers 150
        // and calls nextPage.
        if (e1.getX() - e2.getX() > PushInfoUITmp.getMaxRowCount(pushScreen)
                && Math.abs(velocityX) > PushInfoUITmp.getSortIndex(pushScreen)) {
            //向左翻页(下一页)
            pushScreen.nextPage();

        } else if (e2.getX() - e1.getX() > PushInfoUITmp.getMaxRowCount(pushScreen)
                && Math.abs(velocityX) > PushInfoUITmp.getSortIndex(pushScreen)) {
            //向右翻页(上一页)
            pushScreen.previousPage();
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent arg0) {
    }

    @Override
    public final boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent arg0) {
    }

    /** 轻触一下后调用(非移动). */
    @Override
    public final boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }
}
