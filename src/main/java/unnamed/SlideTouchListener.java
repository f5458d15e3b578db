package unnamed;

import android.view.MotionEvent;
import android.view.View;

// 滑动
final class SlideTouchListener implements View.OnTouchListener {
	
	SlideTouchListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		LogUtil.error(NaviMapUI.TAG, " 切换图标1    " + this.host.menuVisible);
		switch (event.getAction()) {
		// Stores raw X on down and raw X on up, so deltaX is the horizontal swipe distance.
		case MotionEvent.ACTION_DOWN:
			this.host.touchX = event.getRawX();
			break;
		case MotionEvent.ACTION_UP:
			this.host.touchY = event.getRawX();
			int deltaX = (int) (this.host.touchY - this.host.touchX);
			// A change of more than 2 pixels in either direction sets visibility; smaller moves
			// keep it.
			if (deltaX > 2) {
				this.host.menuVisible = false;
			} else if (deltaX < -2) {
				this.host.menuVisible = true;
			}
			break;
		}
		this.host.toggleBottomMenu(this.host.menuVisible);
		// Returns false so the view still handles the touch normally.
		return false;
	}

}
