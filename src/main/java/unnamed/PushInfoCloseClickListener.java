/*
 * Click listener that closes the push-info screen by finishing it; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoCloseClickListener
		implements View.OnClickListener {
	final PushInfoUITmp pushInfoUI;

	public PushInfoCloseClickListener(PushInfoUITmp pushinfoui) {
		super();
		pushInfoUI = pushinfoui;
	}

	@Override
	public final void onClick(View view) {
		pushInfoUI.finish();
	}
}
