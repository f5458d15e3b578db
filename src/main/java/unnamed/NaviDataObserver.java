/*
 * Database change listener for navigation data: it logs each change notification and, when a value
 * is supplied, asks the navigation screen to restart location updates.
 */
package unnamed;

import com.tools.sqlite.SQLiteObserver.IObserverListener;
import com.caltemex.obdprj.ui.NavigationFUI;

/**
 * 导航数据观察者。
 *
 */
public final class NaviDataObserver implements IObserverListener {

    final NavigationFUI navigationUI;

    public NaviDataObserver(NavigationFUI navigationFragmentUI) {
        navigationUI = navigationFragmentUI;
    }

    @Override
    public final void onChange(Object value) {
        if (value == null) {
            LogUtil.error(NavigationFUI.getLogTag(), " onChange null");
        } else {
            LogUtil.error(NavigationFUI.getLogTag(), "onChange():value:" + value);
            // A null notification is only logged; only a non-null change value leads to this
            // location restart.
            NavigationFUI.restartLocation2(navigationUI);
        }
    }

}
