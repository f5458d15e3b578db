/*
 * Click handler that opens the car picker below the clicked view and wires it to
 * PopupSelectListener. Clicks are ignored while a fault scan is pending, and when no car is
 * stored, a warning says no car has been added yet.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.CarDiagnoseUI;

public final class ShowPopupClickListener implements View.OnClickListener {

	final CarDiagnoseUI ui;

	public ShowPopupClickListener(CarDiagnoseUI ui) {
		this.ui = ui; 
	}
	
	@Override
	public void onClick(View v) {
		if (!ui.faultScanFragment.pendingScan) {
			if (!CarInfoDao.hasCarInfo()) {
				PromptDialog promptDialog = new PromptDialog(CarDiagnoseUI.getCurrentUi());
				promptDialog.setIcon(R.drawable.tools_prompt);
				promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
				promptDialog.setMessage("还没添加车辆");
				promptDialog.show();
			} else {
				CarSelectPopup.initWithContext(ui);
				CarSelectPopup.setListener(new PopupSelectListener(this));
				// The popup is shifted 80 pixels left of the anchor view, with no vertical offset.
				CarSelectPopup.showPopup().showAsDropDown(v, -80, 0);
			}
		}
	}

	
}
