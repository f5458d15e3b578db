/*
 * Asks for the next page of driving records: it shows the loading text and spinner, moves the page
 * index up by one, marks a query as pending and triggers it.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.DravingRecordUI;

public final class DravingRecordLoadMoreListener implements View.OnClickListener {
	
	final DravingRecordUI ui;
	
	public DravingRecordLoadMoreListener(DravingRecordUI host) {
		this.ui = host;
	}

	@Override
	public final void onClick(View v) {
		DravingRecordUI.getLoadMoreTextView(ui).setText("正在加载中...");
		DravingRecordUI.getLoadingProgressBar(ui).setVisibility(View.VISIBLE);
		DravingRecordUI.setPageIndex(ui, DravingRecordUI.getPageIndex(ui) + 1);
		// DravingRecordHttpTask checks this pending flag to decide whether to add to the list or
		// replace it.
		DravingRecordUI.setQueryPending(ui);
		DravingRecordUI.triggerQuery(ui);
	}

}
