/*
 * Connects the car-selection popup back to the maintenance screen. When a car is selected, it asks
 * the screen's body to reload its reminder data, ignoring the error code and index; the reload is
 * skipped when getBody returns null.
 */
package unnamed;

import com.caltemex.obdprj.ui.CarMaintentanceUI;

/**
 * 车辆选择弹窗的监听
 */
final class PopupActionListener implements CarSelectListener {

    final AddCarClickListener owner;

    PopupActionListener(AddCarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCarInfoChanged() {
    }

    @Override
    public final void onCarSelected(int errorCode, int index) {
        if (CarMaintentanceUI.getBody(owner.activity) != null) {
            CarMaintentanceUI.getBody(owner.activity).loadRemindData();
        }
    }
}
