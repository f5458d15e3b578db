/*
 * Click handler that turns a tap on the given view into the quick-point screen's back-press
 * handling.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NaviQuickPointUI;

public final class NaviQuickPointBackListener implements View.OnClickListener {
	
	final NaviQuickPointUI ui;
	
	public NaviQuickPointBackListener(NaviQuickPointUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		ui.onBackPressed();
	}

}
