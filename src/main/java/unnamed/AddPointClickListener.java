/*
 * Routes clicks on the add-point screen to the owning NaviAddPointFragment by view ID. It clears
 * or runs the search, clears or fills the home, company and quick slots, offers navigation to a
 * saved slot, clears history or keywords, and opens voice input. A filled slot label keeps its
 * coordinates in its tag as "lat,lng". That tag becomes a Poi whose title and address both come
 * from the label text. Before the go-now dialog opens, fragment.myPoint is replaced by
 * NavigationFUI.carPoint when that is set, so the dialog starts from the car position when one is
 * known.
 */
package unnamed;

import android.view.View;

import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NavigationFUI;

/**
 * Add point functionality for various views (Home, company etc)
 *
 */
final class AddPointClickListener implements View.OnClickListener {

    // reference to fragment
    final NaviAddPointFragment fragment;

    /**
     * Constructor for Add Point listener
     *
     * @param fragment owning fragment
     */
    AddPointClickListener(NaviAddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_addpoint_search_clear: {
                // The mode is set to Main before refreshTitleBar reads it back through
                // getSearchMode, so the title bar matches the history list just shown.
                NaviAddPointFragment.resetSearchInput(fragment);
                fragment.showInitialHistory();
                fragment.setSearchMode(SearchMode.Main);
                NaviAddPointFragment.refreshTitleBar(fragment, fragment.getSearchMode());
                break;
            }
            case R.id.btn_search_addpoint: {
                // The input text is passed exactly as typed, with no trimming or empty check here.
                String key = fragment.inputEdit.getText().toString();
                fragment.startSearch(key);
                break;
            }
            case R.id.btn_topview_home_add: {
                // 4353, 4354 and 4355 pick the home, company and quick slots; the same code is
                // passed to the clear path and the add path of each slot.
                NaviAddPointFragment.clearSavedPoint(fragment, 4353);

                break;
            }

            case R.id.tx_topview_home: {
                // While the label still contains the fixed placeholder text, the slot counts as
                // empty, so the picker for the home slot opens instead of the navigation dialog.
                if (fragment.homeText.getText().toString().contains("点击添加")) {
                    NaviAddPointFragment.openQuickPointUI(fragment, 4353);
                } else {
                    String tag = fragment.homeText.getTag().toString();
                    if (tag != null && (!tag.equals(""))) {
                        // The tag is read as latitude then longitude: a tag of "31.2,121.5" gives
                        // loc[0] = 31.2 as latitude and loc[1] = 121.5 as longitude.
                        String loc[] = tag.split(",");
                        LatLonPoint point = new LatLonPoint(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
                        Poi poi = new Poi("", point,
                                fragment.homeText.getText().toString(), fragment.homeText.getText().toString());
                        // When no car position is known, myPoint keeps whatever value it already
                        // holds and is used as the start.
                        if (NavigationFUI.carPoint != null) {
                            fragment.myPoint = NavigationFUI.carPoint;
                        }
                        NaviAddPointFragment.showGoNowDialog(fragment, fragment.myPoint, poi);
                    }

                }
                break;
            }


            case R.id.btn_topview_company_add: {
                NaviAddPointFragment.clearSavedPoint(fragment, 4354);

                break;
            }

            case R.id.tx_topview_company: {
                // Same flow as the home label, for the company slot and its label.
                if (fragment.companyText.getText().toString().contains("点击添加")) {
                    NaviAddPointFragment.openQuickPointUI(fragment, 4354);
                } else {
                    String tag = fragment.companyText.getTag().toString();
                    if (tag != null && (!tag.equals(""))) {
                        String loc[] = tag.split(",");
                        LatLonPoint point = new LatLonPoint(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
                        Poi poi = new Poi("", point,
                                fragment.companyText.getText().toString(), fragment.companyText.getText().toString());
                        if (NavigationFUI.carPoint != null) {
                            fragment.myPoint = NavigationFUI.carPoint;
                        }
                        NaviAddPointFragment.showGoNowDialog(fragment, fragment.myPoint, poi);
                    }
                }
                break;
            }


            case R.id.btn_topview_quick_add: {
                NaviAddPointFragment.clearSavedPoint(fragment, 4355);
                break;
            }

            case R.id.tx_topview_quick: {
                String nameQuick = fragment.quickText.getText().toString();
                // The quick slot also counts as empty when its text contains the same marker that
                // ReverseGeocodeTask puts in place of missing address parts.
                if (nameQuick.contains("点击添加") || nameQuick.contains("无地址信息")) {
                    NaviAddPointFragment.openQuickPointUI(fragment, 4355);
                } else {
                    String tag = fragment.quickText.getTag().toString();
                    if (tag != null && (!tag.equals(""))) {
                        String loc[] = tag.split(",");
                        LatLonPoint point = new LatLonPoint(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
                        Poi poi = new Poi("", point,
                                fragment.quickText.getText().toString(), fragment.quickText.getText().toString());
                        if (NavigationFUI.carPoint != null) {
                            fragment.myPoint = NavigationFUI.carPoint;
                        }
                        NaviAddPointFragment.showGoNowDialog(fragment, fragment.myPoint, poi);
                    }
                }
                break;
            }

            case R.id.navi_addpoint_ll_bottom: {
                LogUtil.error(NaviAddPointFragment.logTag, "delete history  ");
                // Clears history in Main mode and stored keywords in ShowKeyWord mode; in
                // ShowInputTips mode the click does nothing beyond the log line.
                if (fragment.getSearchMode() == SearchMode.Main) {
                    fragment.clearHistory();
                } else if (fragment.getSearchMode() == SearchMode.ShowKeyWord) {
                    fragment.clearKeywords();
                }
                break;
            }
            case R.id.iv_search_addpoint_voice:
                // Voice input is opened by the fragment; no search mode check is made for this
                // button.
                fragment.showIatDialog();
                break;
        }
    }

}
