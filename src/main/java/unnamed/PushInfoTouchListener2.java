/*
 * Touch handler that forwards each event on its view to the screen's gesture detector and reports
 * the event consumed only when the detector returns true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class PushInfoTouchListener2 implements View.OnTouchListener {

	final PushInfoUI ui;

	public PushInfoTouchListener2(final PushInfoUI ui0) {
		ui = ui0;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return PushInfoUI.getGestureDetector(ui).onTouchEvent(event);
	}
}
