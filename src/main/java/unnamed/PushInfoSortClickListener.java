/*
 * Flips the push-info screen's sort order by comparing the stored int with each SortOrder ordinal:
 * descending becomes ascending and ascending becomes descending. A stored value that matches
 * neither ordinal is left as it is.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoSortClickListener
		implements View.OnClickListener {
	final PushInfoUITmp pushInfoUI;

	public PushInfoSortClickListener(PushInfoUITmp pushinfoui) {
		super();
		pushInfoUI = pushinfoui;
	}

	@Override
	public final void onClick(View view) {
		if (PushInfoUITmp.getFilterParams(pushInfoUI).sortOrder == SortOrder.DESC.ordinal()) {
			PushInfoUITmp.setSortOrder(pushInfoUI, SortOrder.ASC);
		} else if (PushInfoUITmp.getFilterParams(pushInfoUI).sortOrder == SortOrder.ASC.ordinal()) {
			PushInfoUITmp.setSortOrder(pushInfoUI, SortOrder.DESC);
		}
	}
}
