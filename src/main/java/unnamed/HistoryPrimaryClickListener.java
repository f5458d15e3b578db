/*
 * Click handler that asks the history route screen to raise its delay, passing the screen to the
 * static increaseDelay helper.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

public final class HistoryPrimaryClickListener implements View.OnClickListener {
    final HistoryRouteFgmtUI historyScreen;

    public HistoryPrimaryClickListener(HistoryRouteFgmtUI historyScreen) {
        this.historyScreen = historyScreen;
    }

    @Override
    public final void onClick(View v) {
        HistoryRouteFgmtUI.increaseDelay(historyScreen);
    }
}
