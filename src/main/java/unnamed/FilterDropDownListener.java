/*
 * Click handler that shows the screen's alert-type popup as a drop-down anchored below the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class FilterDropDownListener implements View.OnClickListener {

	final PushInfoUI ui;

	public FilterDropDownListener(final PushInfoUI ui0) {
		ui = ui0;
	}

	@Override
	public final void onClick(View v) {
		PushInfoUI.getAlertTypePopup(ui).showAsDropDown(v);
	}
}
