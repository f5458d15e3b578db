/*
 * Click handler that dismisses the alert-type popup when it exists and is showing; otherwise the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class PushInfoCloseListener implements View.OnClickListener {

	final PushInfoUI ui;

	public PushInfoCloseListener(final PushInfoUI ui0) {
		ui = ui0;
	}

	@Override
	public final void onClick(View v) {
		LogUtil.info(PushInfoUI.getTag(), "image_outView-----------");
		// The null check covers the case where the popup has not been created yet.
		if (PushInfoUI.getAlertTypePopup(ui) != null
				&& PushInfoUI.getAlertTypePopup(ui).isShowing()) {
			PushInfoUI.getAlertTypePopup(ui).dismiss();
		}
	}
}
