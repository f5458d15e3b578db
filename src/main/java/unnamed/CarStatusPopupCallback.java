/*
 * Popup callback for the car status screen. Picking an entry does nothing here, while a change of
 * car info reinitialises the gauges, stops polling and reruns the body's onResume.
 */
package unnamed;

final class CarStatusPopupCallback implements CarSelectListener {
    final CarStatusCarSelectListener owner;

    CarStatusPopupCallback(CarStatusCarSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCarSelected(int groupPosition, int childPosition) {

    }

	@Override
	public void onCarInfoChanged() {
		owner.carStatusUI.body.initGauges();
		owner.carStatusUI.body.stopCarStatePoll2();
		owner.carStatusUI.body.onResume();
	}
}
