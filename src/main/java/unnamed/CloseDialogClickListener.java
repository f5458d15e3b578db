/*
 * Click handler that dismisses the PushInfoUI car popup. It does nothing when the popup is null or
 * not showing.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class CloseDialogClickListener implements View.OnClickListener {
	
	final PushInfoUI activity;
	public CloseDialogClickListener(PushInfoUI context) {
		activity = context;
	}

	@Override
	public final void onClick(View view) {
		if (PushInfoUI.getCarPopup(activity) != null && PushInfoUI.getCarPopup(activity).isShowing()) {
			PushInfoUI.getCarPopup(activity).dismiss();
		}
	}
}
