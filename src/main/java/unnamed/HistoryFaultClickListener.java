/*
 * Click handler on the diagnosis screen that clears the fault-scan fragment's initialized flag and
 * then opens the history-fault screen.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarDiagnoseUI;
import com.caltemex.obdprj.ui.HistoryFaultUI;

public final class HistoryFaultClickListener implements View.OnClickListener {

	final CarDiagnoseUI ui;

	public HistoryFaultClickListener(CarDiagnoseUI ui) {
		this.ui = ui; 
	}
	
	@Override
	public void onClick(View v) {
		ui.faultScanFragment.initialized = false;
		AbsUI.startUI(CarDiagnoseUI.getUi(ui), HistoryFaultUI.class);

	}

}
