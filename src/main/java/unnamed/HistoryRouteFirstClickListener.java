/*
 * Click handler that passes the click to the history route screen's advanceDelay method.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.HistoryRouteUI;

public final class HistoryRouteFirstClickListener implements View.OnClickListener {
  public HistoryRouteFirstClickListener(HistoryRouteUI i0) {
    this.historyRouteUi = i0;
  }
  final HistoryRouteUI historyRouteUi;
  
  @Override
  public final void onClick(View v) {
    HistoryRouteUI.advanceDelay(this.historyRouteUi);
  }
}
