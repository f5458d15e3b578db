/*
 * Click handler that lowers the history route screen's delay through the static decreaseDelay
 * helper, the counterpart of the primary click listener.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

public final class HistorySecondaryClickListener implements View.OnClickListener {
    final HistoryRouteFgmtUI historyScreen;

    public HistorySecondaryClickListener(HistoryRouteFgmtUI historyScreen) {
        this.historyScreen = historyScreen;
    }

    @Override
    public final void onClick(View v) {
        HistoryRouteFgmtUI.decreaseDelay(historyScreen);
    }
}
