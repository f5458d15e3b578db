/*
 * Applies a car chosen from the car list popup to the push-info filter. The row's vehicle number
 * and object id go into the filter params and the number is shown in the filter label. The alarm
 * query is then rerun and the popup is closed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoCarSelectListener implements AdapterView.OnItemClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoCarSelectListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //车牌
        PushInfoUITmp.getFilterParams(pushScreen).carNumber = this.pushScreen.carInfoList.get(position).getVehicleNum();
        // position indexes carInfoList directly, so the popup's rows must be in the same order as
        // that list.
        PushInfoUITmp.getFilterParams(pushScreen).carId = this.pushScreen.carInfoList.get(position).getObjectID();
        PushInfoUITmp.getFilterCarNumberText(pushScreen).setText(PushInfoUITmp.getFilterParams(pushScreen).carNumber);
        //查询历史报警
        PushInfoUITmp.setCursor(pushScreen,pushScreen.queryAlarms(PushInfoUITmp.getFilterParams(pushScreen)));
        //关闭菜单
        PushInfoUITmp.getCarListPopup(pushScreen).close();
    }
}
