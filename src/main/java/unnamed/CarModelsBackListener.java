/*
 * Closes the car brand screen when back is tapped. Unlike CarModelItemClickListener it sets no
 * result here, so no brand extras are returned.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.CarModelsUI;

/**
 * 选择车品牌，返回监听
 */
public final class CarModelsBackListener implements View.OnClickListener {

    final CarModelsUI activity;

    public CarModelsBackListener(CarModelsUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
