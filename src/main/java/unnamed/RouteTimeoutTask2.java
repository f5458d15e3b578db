package unnamed;

import com.caltemex.obdprj.ui.NavigationFUI;

/**
 * 请求路径规划超时。
 *
 */
public final class RouteTimeoutTask2 implements Runnable {

    final NavigationFUI navigationUI;

    public RouteTimeoutTask2(NavigationFUI fui) {
        navigationUI = fui;
    }

    /**
     * Shows a timeout prompt only when no route result has come (the handler sets the flag on
     * each result) and navigation is initialized; otherwise it just clears the flag.
     */
    @Override
    public final void run() {
        if (!NavigationFUI.isReroutePending(navigationUI) && NavigationFUI.naviInitialized) {
            NavigationFUI.showPromptFor(navigationUI, "路径请求超时，请重试");
        } else {
            NavigationFUI.setReroutePending(navigationUI, false);
        }
    }
}
