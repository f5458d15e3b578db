/*
 * Holds the push-info filter settings: alert type, car id, car number and sort order. They start
 * as zeros, empty text and descending, which is ordinal 0.
 */
package unnamed;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoSortState {
	final PushInfoUITmp pushInfoUI;
	public int alertType;
	public int carId;
	public String carNumber;
	public int sortOrder;

	public PushInfoSortState(PushInfoUITmp pushinfoui) {
		super();
		pushInfoUI = pushinfoui;
		alertType = 0;
		carId = 0;
		carNumber = "";
		sortOrder = SortOrder.DESC.ordinal();
	}
}
