/*
 * Handles the tap on the add-car control of the maintenance screen. With no stored car it shows a
 * warning prompt. Otherwise it opens the car-selection popup below the tapped view, and picking a
 * car there reloads the maintenance reminder data through PopupActionListener.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.CarMaintentanceUI;

/**
 * 添加车辆的监听
 */
public final class AddCarClickListener implements View.OnClickListener {

    final CarMaintentanceUI activity;

    public AddCarClickListener(CarMaintentanceUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!CarInfoDao.hasCarInfo()) {
            PromptDialog prompt = new PromptDialog(CarMaintentanceUI.getContext());
            prompt.setIcon(R.drawable.tools_prompt);
            prompt.setStatusIcon(R.drawable.tools_prompt_warning);
            prompt.setMessage("还没添加车辆");
            prompt.show();
        } else {
            CarSelectPopup.initWithContext(activity);
            CarSelectPopup.setListener(new PopupActionListener(this));
            // showAsDropDown places the popup under the tapped view and shifts it 80 pixels to the
            // left of the view's left edge.
            CarSelectPopup.showPopup().showAsDropDown(v, -80, 0);
            CarSelectPopup.popupView.setBackgroundResource(R.drawable.remind_pop_bg);
        }
    }
}
