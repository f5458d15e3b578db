/*
 * Click listener for the map title bar's right view; it calls the title bar helper's onCenterClick
 * and does nothing when no helper is set.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.AbsAMapTitleFgmtApp;

public final class MapTitleRightClick implements View.OnClickListener {

    final AbsAMapTitleFgmtApp app;

    public MapTitleRightClick(AbsAMapTitleFgmtApp app) {
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (AbsAMapTitleFgmtApp.getTitleBarHelper(app) != null) AbsAMapTitleFgmtApp.getTitleBarHelper(app).onCenterClick();
    }

}
