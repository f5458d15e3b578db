/*
 * Car-picker callback that re-targets the fault-scan fragment. On selection it sets carId from
 * UserSessionManager's current object id rather than from the carId argument, then refreshes the
 * scan status, the DTC types and the consultation phone, in that order; onCarInfoChanged does
 * nothing.
 */
package unnamed;

final class PopupSelectListener implements CarSelectListener {
	final ShowPopupClickListener owner;

	PopupSelectListener(ShowPopupClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCarSelected(int index, int carId) {
		owner.ui.faultScanFragment.carId = String.valueOf(UserSessionManager.getCurrentObjectId());
		owner.ui.faultScanFragment.refreshScanStatus();
		owner.ui.faultScanFragment.requestDtcTypes();
		owner.ui.faultScanFragment.requestConsultPhone();
	}

	@Override
	public void onCarInfoChanged() {
	}
}
