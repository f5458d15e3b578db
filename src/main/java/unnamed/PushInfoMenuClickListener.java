/*
 * Click listener that shows the push-info screen's car-list popup as a drop-down anchored under
 * the clicked view, so the popup appears below whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoMenuClickListener
		implements View.OnClickListener {
	final PushInfoUITmp pushInfoUI;

	public PushInfoMenuClickListener(PushInfoUITmp pushinfoui) {
		super();
		pushInfoUI = pushinfoui;
	}

	@Override
	public final void onClick(View view) {
		android.widget.PopupWindow popupwindow = PushInfoUITmp.getCarListPopup(pushInfoUI);
		popupwindow.showAsDropDown(view);
	}
}
