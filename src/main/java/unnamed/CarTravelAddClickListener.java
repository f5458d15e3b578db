/*
 * On click, either warns that no car has been added yet or opens the shared car-selection popup
 * below the clicked view. Its callback reloads the travel statistics when the car changes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.CarTravelUI;

public final class CarTravelAddClickListener implements View.OnClickListener {
    final CarTravelUI activity;

    public CarTravelAddClickListener(CarTravelUI ui) {
        this.activity = ui;
    }

	@Override
	public final void onClick(View view) {
		// The early return keeps the popup from opening when CarInfoDao reports no car.
		if (!CarInfoDao.hasCarInfo()){
			final PromptDialog promptDialog = new PromptDialog(CarTravelUI.getContext());
			promptDialog.setIcon(R.drawable.tools_prompt);
			promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
			promptDialog.setMessage("还没添加车辆");
			promptDialog.show();
			return;
		}
		CarSelectPopup.initWithContext(this.activity);
		CarSelectPopup.setListener(new CarTravelPopupCallback(this));
		PopupWindow carSelectPopup = CarSelectPopup.showPopup();
		// The drop-down is shifted 80 pixels left of the anchor, with no vertical offset.
		carSelectPopup.showAsDropDown(view,-80,0);
	}
}
