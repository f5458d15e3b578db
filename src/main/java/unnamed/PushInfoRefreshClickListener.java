/*
 * Click listener that asks the push-info screen to show its delete-all dialog; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoRefreshClickListener
		implements View.OnClickListener {
	final PushInfoUITmp pushInfoUI;

	public PushInfoRefreshClickListener(PushInfoUITmp pushinfoui) {
		super();
		pushInfoUI = pushinfoui;
	}

	@Override
	public final void onClick(View view) {
		pushInfoUI.showDeleteAllDialog();
	}
}
