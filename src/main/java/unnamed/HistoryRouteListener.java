package unnamed;

import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

/**
 * Title bar callbacks; only the left button acts, closing the history screen.
 */
public final class HistoryRouteListener implements TitleBarHelper {

    final HistoryRouteFgmtUI historyScreen;

    public HistoryRouteListener(HistoryRouteFgmtUI historyScreen) {
        this.historyScreen = historyScreen;
    }

    @Override
    public final void onRight() {
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "onRight");
    }

    @Override
    public final void onCenter() {
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "onCenter");
    }

    @Override
    public final void onLeft() {
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "onLeft");

        // finish() ends the screen that owns this listener.
        this.historyScreen.finish();
    }

}
