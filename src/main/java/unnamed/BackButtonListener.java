/*
 * Click listener that treats a click on its view exactly like the system back key by calling the
 * held search screen's onBackPressed, so both routes share one exit path.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NaviSearchPoiUI;

/**
 * 返回按钮 点击事件监听器。
 *
 */
public final class BackButtonListener implements View.OnClickListener {

    final NaviSearchPoiUI searchUI;

    public BackButtonListener(NaviSearchPoiUI searchPoiUI) {
        searchUI = searchPoiUI;
    }

    @Override
    public final void onClick(View view) {
        searchUI.onBackPressed();
    }
}
