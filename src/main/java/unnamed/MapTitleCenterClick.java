/*
 * Click listener for the map title bar's center view; it calls the title bar helper's onRightClick
 * and does nothing when no helper is set.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.AbsAMapTitleFgmtApp;

public final class MapTitleCenterClick implements View.OnClickListener {

    final AbsAMapTitleFgmtApp app;

    public MapTitleCenterClick(AbsAMapTitleFgmtApp app) {
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (AbsAMapTitleFgmtApp.getTitleBarHelper(app) != null) AbsAMapTitleFgmtApp.getTitleBarHelper(app).onRightClick();
    }

}
