/*
 * Click listener for the previous and next page buttons of the POI search screen; it moves the
 * result page only while the screen is in list mode.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NaviSearchPoiUI;

/**
 * 下一页/上一页 按钮点击事件监听器。
 *
 */
public final class PageButtonListener implements View.OnClickListener {

    final NaviSearchPoiUI searchUI;

    public PageButtonListener(NaviSearchPoiUI searchPoiUI) {
        searchUI = searchPoiUI;
    }

    @Override
    public final void onClick(View view) {
        // Other view ids fall through the switch, and in map mode a click changes nothing, so
        // paging the map view happens elsewhere or not at all.
        switch (view.getId()) {
            case R.id.imageview_prev: {
                //上一页
                if (searchUI.mode == ViewMode.LIST) {
                    searchUI.prevPage();
                } else if (searchUI.mode == ViewMode.MAP) {

                }
                break;
            }
            case R.id.imageview_next: {
                //下一页
                if (searchUI.mode == ViewMode.LIST) {
                    searchUI.nextPage();
                } else if (searchUI.mode == ViewMode.MAP) {

                }
                break;
            }

        }
    }
}
