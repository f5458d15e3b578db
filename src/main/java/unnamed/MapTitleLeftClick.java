/*
 * Click listener for the map title bar's left view: it delegates to the helper's onLeftClick when
 * a helper is set, otherwise it finishes the screen itself, so back still works without a helper.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.tmp.AbsAMapTitleFgmtApp;

public final class MapTitleLeftClick implements View.OnClickListener {

    final AbsAMapTitleFgmtApp app;

    public MapTitleLeftClick(AbsAMapTitleFgmtApp app) {
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (AbsAMapTitleFgmtApp.getTitleBarHelper(app) != null) {
            AbsAMapTitleFgmtApp.getTitleBarHelper(app).onLeftClick();
        } else app.finish();
    }
}
