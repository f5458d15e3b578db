/*
 * Title bar callbacks for the history route screen. The left button closes the screen through
 * finish, while the centre and right buttons only write a log line.
 */
package unnamed;

import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

public final class HistoryRouteListener implements TitleBarHelper {

    final HistoryRouteFgmtUI historyScreen;

    public HistoryRouteListener(HistoryRouteFgmtUI historyScreen) {
        this.historyScreen = historyScreen;
    }

    @Override
    public final void onRightClick() {
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "onRight");
    }

    @Override
    public final void onCenterClick() {
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "onCenter");
    }

    @Override
    public final void onLeftClick() {
        LogUtil.error(HistoryRouteFgmtUI.getTag(), "onLeft");

        // This is the only action any of the three buttons takes.
        this.historyScreen.finish();
    }

}
