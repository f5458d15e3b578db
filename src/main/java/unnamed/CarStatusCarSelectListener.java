/*
 * On click, either warns that no car has been added yet or opens the shared car-selection popup
 * below the clicked view. The popup's callback refreshes the car status screen when the car info
 * changes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.CarStatusUI;

public final class CarStatusCarSelectListener implements View.OnClickListener {
    final CarStatusUI carStatusUI;

    public CarStatusCarSelectListener(CarStatusUI ui) {
        this.carStatusUI = ui;
    }

    @Override
    public final void onClick(View view) {
		// The early return keeps the popup from opening when CarInfoDao reports no car.
		if (!CarInfoDao.hasCarInfo()){
			final PromptDialog promptDialog = new PromptDialog(CarStatusUI.getContext());
			promptDialog.setIcon(R.drawable.tools_prompt);
			promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
			promptDialog.setMessage("还没添加车辆");
			promptDialog.show();
			return;
		}
		// The popup gets this screen and its callback before showPopup returns the window.
		CarSelectPopup.initWithContext(carStatusUI);
		CarSelectPopup.setListener(new CarStatusPopupCallback(this));
		PopupWindow carSelectPopup = CarSelectPopup.showPopup();

		// The drop-down is shifted 80 pixels left of the anchor's left edge, with no vertical
		// offset.
		carSelectPopup.showAsDropDown(view,-80,0);
    }
}
