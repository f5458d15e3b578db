/*
 * Click handler for the fault list's load-more footer. It shows loading text and the spinner (0 is
 * View.VISIBLE), moves to the next page, flags the request as a load-more and asks the screen to
 * fetch faults.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.HistoryFaultUI;

public final class HistoryFaultLoadMoreListener implements View.OnClickListener {
  public HistoryFaultLoadMoreListener(HistoryFaultUI i0) {
    this.historyFaultUi = i0;
  }
  final HistoryFaultUI historyFaultUi;
  
  @Override
  public final void onClick(View v) {
    LogUtil.info(HistoryFaultUI.getTag(), "test LoadMoreListener...");
    HistoryFaultUI.getLoadMoreText(this.historyFaultUi).setText("正在加载中...");
    HistoryFaultUI.getLoadingProgress(this.historyFaultUi).setVisibility(0 /*0*/);
    // The page index is raised before the request so the task reads the new page; for example,
    // page 1 becomes 2.
    HistoryFaultUI.setPageIndex(this.historyFaultUi, HistoryFaultUI.getPageIndex(this.historyFaultUi) + 1);
    HistoryFaultUI.markLoadMore(this.historyFaultUi);
    HistoryFaultUI.callRequestFaultScan(this.historyFaultUi);
  }
}
