/*
 * Records the tapped item's position as the car management screen's selectedIndex, which
 * CarManageAdapter's actions and the unbind task then treat as the selected car.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.CarManageUI;

/**
 * 展开项的item点击事件
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    final CarManageUI activity;

    public ItemClickListener(CarManageUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.info(CarManageUI.TAG, "setOnItemClickListener...........");
        activity.selectedIndex = position;
    }
}
