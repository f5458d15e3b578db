/*
 * Car-selection callback for the parking screen: a selection is ignored, and a car-info change
 * refreshes the map of the owning listener's activity.
 */
package unnamed;

import com.caltemex.obdprj.ui.CarParkingUI;

final class CarParkingAddCallback implements CarSelectListener {
	final CarParkingAddListener owner;
	CarParkingAddCallback(CarParkingAddListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCarSelected(int carId, int usedCnt) {
		
	}

	@Override
	public final void onCarInfoChanged() {
		CarParkingUI activity = this.owner.activity;
		activity.body.refreshMap();
	}
}
