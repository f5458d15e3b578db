/*
 * Close button of the rebook screen: finishes the activity without storing any of the entered
 * fields.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarMainteRebookUI;

public final class RebookCloseListener implements android.view.View.OnClickListener {

	final CarMainteRebookUI ui;

	public RebookCloseListener(CarMainteRebookUI carMainteRebookUI) {
		ui = carMainteRebookUI;
	}

	public final void onClick(View v) {
		ui.finish();
	}
}
