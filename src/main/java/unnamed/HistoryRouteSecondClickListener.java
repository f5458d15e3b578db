/*
 * Click handler that passes the click to the history route screen's reduceDelay method.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.HistoryRouteUI;

public final class HistoryRouteSecondClickListener implements View.OnClickListener {
  public HistoryRouteSecondClickListener(HistoryRouteUI i0) {
    this.historyRouteUi = i0;
  }
  final HistoryRouteUI historyRouteUi;
  
  @Override
  public final void onClick(View v) {
	HistoryRouteUI.reduceDelay(this.historyRouteUi);
  }
}
