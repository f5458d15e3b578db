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
     * Shows a timeout prompt only when traffic is off and navigation is initialized; otherwise it
     * just clears the pending reroute flag.
     */
    @Override
    public final void run() {
        if (!NavigationFUI.isTrafficEnabled(navigationUI) && NavigationFUI.naviInitialized) {
            NavigationFUI.showPromptFor(navigationUI, "路径请求超时，请重试");
        } else {
            NavigationFUI.setReroutePending(navigationUI, false);
        }
    }
}
