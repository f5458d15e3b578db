/*
 * Applies an alarm-type choice from the dropdown list to the push-info filter and reruns the
 * query. The switch maps list positions 0 to 12 onto fixed alertType codes, with position 0 giving
 * 0. Any other position leaves the previous alertType in place. The handler then copies the tapped
 * row's text into the filter label, closes the popup and stores the cursor returned by queryAlarms
 * on the screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoAlarmTypeSelectListener implements AdapterView.OnItemClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoAlarmTypeSelectListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.error(PushInfoUITmp.getTag(), "onItemClick():arg2:" + position);
        LogUtil.error(PushInfoUITmp.getTag(), "onItemClick():arg3:" + id);
        //按列表位置设置报警类型
        switch (position) {
            // The filter-confirm listener uses alertType only when it is above 0, so 0 means no
            // type filter there.
            case 0:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 0;
                break;
            case 1:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 43;
                break;
            case 2:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 35;
                break;
            case 3:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 57;
                break;
            case 4:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 56;
                break;
            case 5:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 53;
                break;
            case 6:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 21;
                break;
            case 7:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 23;
                break;
            case 8:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 58;
                break;
            case 9:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 52;
                break;
            case 10:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 62;
                break;
            case 11:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 63;
                break;
            case 12:
                PushInfoUITmp.getFilterParams(this.pushScreen).alertType = 64;
                break;
            // An unmapped position keeps the current alertType, while the label still changes to
            // the tapped row's text.
            default:
                break;
        }
        PushInfoUITmp.getFilterAlertTypeText(this.pushScreen).setText(PushInfoUITmp.getTextOfView(view));
        PushInfoUITmp.getAlertTypePopup(this.pushScreen).close();
        //查询历史报警
        PushInfoUITmp.setCursor(this.pushScreen,this.pushScreen.queryAlarms(PushInfoUITmp.getFilterParams(this.pushScreen)));

    }
}
