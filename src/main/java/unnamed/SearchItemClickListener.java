/*
 * Handles taps on the fragment's result list and reads the current SearchMode to decide what the
 * tapped position means. In ShowKeyWord mode, the keyword at that position opens the POI search
 * screen around fragment.myPoint. In Main mode, the history entry's "lat" and "lng" strings become
 * a Poi for the go-now dialog. In ShowInputTips mode, the row's text starts a new search. The
 * position indexes keywordList or historyList directly, so those lists must be in the same order
 * as the adapter showing them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;
import com.caltemex.obdprj.ui.NaviSearchPoiUI;
import com.caltemex.obdprj.ui.NavigationFUI;

import java.util.Map;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final NaviAddPointFragment fragment;

    SearchItemClickListener(NaviAddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LogUtil.error(NaviAddPointFragment.logTag, "" + NaviAddPointFragment.logTag + " position " + position);

        if (fragment.getSearchMode() == SearchMode.ShowKeyWord) {
            if (fragment.keywordList != null && fragment.keywordList.size() > 0) {
                String kw = ((String) fragment.keywordList.get(position)).toString();
                if (kw.length() > 0) {
                    LogUtil.error(NaviAddPointFragment.logTag, "" + NaviAddPointFragment.logTag + "  search start");
                    if (NavigationFUI.carPoint != null) {
                        // The car position, when known, replaces myPoint before it is used as the
                        // search centre.
                        fragment.myPoint = NavigationFUI.carPoint;
                    }
                    // This Poi carries the start location and the keyword as its title; its ID and
                    // address are null.
                    Poi poi = new Poi(null, fragment.myPoint, kw, null);
                    NaviSearchPoiUI.start(fragment.context, poi);
                }
            }
        } else if (fragment.getSearchMode() == SearchMode.Main) {
            if (fragment.historyList != null && fragment.historyList.size() > 0) {
                String lat_s = (String) ((Map) fragment.historyList.get(position)).get("lat");
                String lon_s = (String) ((Map) fragment.historyList.get(position)).get("lng");
                // Entries with a missing or empty coordinate are ignored; lat "31.2" and lng
                // "121.5" give a point at latitude 31.2, longitude 121.5.
                if ((lat_s != null) && (lon_s != null) 
                   && (lat_s.equals("") == false) && (lon_s.equals("") == false)) {
                    LatLonPoint mPoint = new LatLonPoint(Double.parseDouble(lat_s), Double.parseDouble(lon_s));
                    Poi poi = new Poi("", mPoint, (String) ((Map) fragment.historyList.get(position)).get("title"), (String) ((Map) fragment.historyList.get(position)).get("address"));

                    if (NavigationFUI.carPoint != null) {
                        fragment.myPoint = NavigationFUI.carPoint;
                    }
                    NaviAddPointFragment.showGoNowDialog(fragment, fragment.myPoint, poi);
                }
            }
        } else if (fragment.getSearchMode() == SearchMode.ShowInputTips) {
            // The tip text is read from the tapped row's holder rather than from tipsList, so this
            // relies on the row having been built by InputTipsAdapter.
            InputTipsViewHolder v = (InputTipsViewHolder) view.getTag();
            fragment.startSearch(v.text.getText().toString());

        }
    }
}
