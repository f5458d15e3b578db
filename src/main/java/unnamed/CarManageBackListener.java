/*
 * Closes the car management screen when its back control is tapped, returning to the screen
 * beneath it on the back stack.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarManageUI;

/**
 * 车辆管理，返回监听
 */
public final class CarManageBackListener implements View.OnClickListener {

    final CarManageUI activity;

    public CarManageBackListener(CarManageUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
