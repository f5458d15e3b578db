/*
 * Popup callback for the travel screen. Picking an entry does nothing, while a change of car info
 * reloads the body's statistics.
 */
package unnamed;

import com.caltemex.obdprj.ui.CarTravelUI;

final class CarTravelPopupCallback implements CarSelectListener {
    final CarTravelAddClickListener owner;

    CarTravelPopupCallback(CarTravelAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCarSelected(int groupPosition, int childPosition) {

    }

	@Override
	public void onCarInfoChanged() {
		// When getBody returns null there is nothing to refresh, so the change is ignored.
		if (CarTravelUI.getBody(this.owner.activity) == null) {
			return;
		} else {
			CarTravelUI.getBody(this.owner.activity).loadStatistics();
		}
	}
}
