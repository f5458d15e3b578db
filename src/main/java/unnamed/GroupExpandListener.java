/*
 * Runs when a car group in the management list expands. It records that group as selectedIndex and
 * collapses every other group, so only one stays open. It then sets the flag read by
 * CarManageUI.isExpanded to whether the selected car is activated. CarManageAdapter reads
 * selectedIndex for its actions and reads the flag to hide or show the activate row.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.CarManageUI;

/**
 * 展开项监听
 */
public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final CarManageUI activity;

    public GroupExpandListener(CarManageUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupExpand(int gPosition) {
        LogUtil.info(CarManageUI.TAG, "setOnGroupExpandListener onGroupExpand......");
        activity.selectedIndex = gPosition;
        // The flag is reset to false on every expansion and turns true only when the matching car
        // is activated.
        CarManageUI.setExpanded(activity, false);
        // 可以实现展开后，让其它的项折叠
        for (int i = 0; i < activity.plateNumbers.size(); i++) {
            if (gPosition != i) {
                CarManageUI.getListView(activity).collapseGroup(i);
            }
        }
        LogUtil.info(CarManageUI.TAG, "groupList.get(gPosition) = " + activity.plateNumbers.get(activity.selectedIndex));
        for (final CarInfo carInfo : activity.cars) {
            LogUtil.info(CarManageUI.TAG, "carInfo.getVehicleNum() = " + carInfo.getVehicleNum());
            int CarId = carInfo.getCarID();
            int ObjectId = carInfo.getObjectID();
            LogUtil.info(CarManageUI.TAG, "CarId = " + CarId + "  ObjectId = " + ObjectId);
            // If selectedIndex is past the end of carIds or objectIds, the search stops and the
            // flag stays false.
            if (activity.selectedIndex >= activity.carIds.size() || activity.selectedIndex >= activity.objectIds.size()) {
                break;
            }
            if (CarId == activity.carIds.get(activity.selectedIndex) && ObjectId == activity.objectIds.get(activity.selectedIndex)) {
                LogUtil.info(CarManageUI.TAG, "carInfo.getIsActivation() = " + carInfo.getIsActivation());
                // A car matches only on both CarID and ObjectID. IsActivation is trimmed, so " 1 "
                // counts as activated, while an empty value or any other text leaves the flag
                // false.
                if (!CarManageUI.isEmptyString(carInfo.getIsActivation()) && carInfo.getIsActivation().trim().equals("1")) {
                    CarManageUI.setExpanded(activity, true);
                    LogUtil.info(CarManageUI.TAG, "isActivation = " + CarManageUI.isExpanded(activity));
                }
                break;
            }
        }
    }
}
