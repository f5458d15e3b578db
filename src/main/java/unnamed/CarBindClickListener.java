/*
 * Opens the car-binding screen from the car management screen, passing 8 under key_ID. The
 * management activity is not finished and stays beneath it on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltemex.obdprj.ui.CarBindUI;
import com.caltemex.obdprj.ui.CarManageUI;

/**
 * 绑定车辆的监听
 */
public final class CarBindClickListener implements View.OnClickListener {

    final CarManageUI activity;

    public CarBindClickListener(CarManageUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CarBindUI.class);
        intent.putExtra("key_ID", 8);
        activity.startActivity(intent);
    }
}
