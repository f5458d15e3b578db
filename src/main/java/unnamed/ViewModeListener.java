/*
 * Click listener for the map/list toggle on the POI search screen: it flips between the two view
 * modes, swaps the title button icon and applies the new mode.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NaviSearchPoiUI;

/**
 * 地图/列表 按钮 点击事件监听器。
 *
 */
public final class ViewModeListener implements View.OnClickListener {

    final NaviSearchPoiUI searchUI;

    public ViewModeListener(NaviSearchPoiUI searchPoiUI) {
        searchUI = searchPoiUI;
    }

    @Override
    public final void onClick(View view) {
        // The toggle works only when the list fragment holds at least one result, so an empty
        // search cannot switch to the map.
        if (searchUI.listFragment.results != null && searchUI.listFragment.results.size() > 0) {
            if (searchUI.mode == ViewMode.LIST) {
                searchUI.mode = ViewMode.MAP;
                // The button then shows the icon of the mode the next click would switch to, for
                // example the list icon while the map is shown.
                searchUI.titleFragment.getRightButton(1).setBackgroundResource(R.drawable.nearby_list_icon_selector);
            } else if (searchUI.mode == ViewMode.MAP) {
                searchUI.mode = ViewMode.LIST;
                searchUI.titleFragment.getRightButton(1).setBackgroundResource(R.drawable.nearby_title_map_selector);
            }
            // setMode is called with the already-updated field, so the screen applies the new
            // mode.
            searchUI.setMode(searchUI.mode);
        }
    }
}
