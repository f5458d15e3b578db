package unnamed;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

/**
 * Holds the list filter state, starting at DESC order with an empty keyword and zero counts.
 */
public final class PushInfoSortState {
	final PushInfoUITmp pushInfoUI;
	public int total;
	public int position;
	public String keyword;
	public int sortOrder;

	public PushInfoSortState(PushInfoUITmp pushinfoui) {
		super();
		pushInfoUI = pushinfoui;
		total = 0;
		position = 0;
		keyword = "";
		sortOrder = SortOrder.DESC.ordinal();
	}
}
