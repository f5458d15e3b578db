/*
 * Click handler that closes the history fault screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.HistoryFaultUI;

public final class HistoryFaultCloseListener implements View.OnClickListener {
  public HistoryFaultCloseListener(HistoryFaultUI i0) {
    this.historyFaultUi = i0;
  }
  final HistoryFaultUI historyFaultUi;
  
  @Override
  public final void onClick(View v) {
    this.historyFaultUi.finish();
  }
}
