/*
 * Turns horizontal flings on PushInfoUI into paging. A right-to-left fling goes to the next page
 * and a left-to-right one to the previous page, but only when both distance and horizontal speed
 * pass thresholds read from the activity. Every callback returns false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class PushInfoGestureListener implements GestureDetector.OnGestureListener {
	
	final PushInfoUI activity;
	public PushInfoGestureListener(PushInfoUI context) {
		activity = context;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Distance is compared with getPageLimit and speed with getTotalCount. For example, with
		// both at 100, a leftward move of 150 px at 300 px/s calls nextPage.
		if (e1.getX() - e2.getX() > PushInfoUI.getPageLimit(activity)
				&& Math.abs(velocityX) > PushInfoUI.getTotalCount(activity)) {
			activity.nextPage();
		} else if (e2.getX() - e1.getX() > PushInfoUI.getPageLimit(activity)
				&& Math.abs(velocityX) > PushInfoUI.getTotalCount(activity)) {
			activity.previousPage();
		}
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {

	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
