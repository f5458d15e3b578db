/*
 * Receives the JSON from an input-tips lookup and turns it into the fragment's suggestion list.
 * When the result check passes and a "tips" array is present, the array is parsed into
 * InputTips2Bean objects kept in extraList. Their names are copied into tipsList in the same
 * order. The fragment then switches to ShowInputTips mode, hides the bottom layout, shows the list
 * and refreshes tipsAdapter.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.amap.http.bean.InputTips2Bean;

/**
 * Background InputTips (suggestions) processor
 * 输入列表提示地址监听器
 */
final class InputTipsHandler implements InputTipsListener {

    // references to fragment
    final NaviAddPointFragment fragment;

    /**
     * Constructor for InputTips listener
     *
     * @param fragment owning fragment
     */
    InputTipsHandler(NaviAddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTipsResult(String inputJson) {
        // A failed check or a missing "tips" array leaves the current mode and both lists
        // unchanged.
        if (JsonResultChecker.isResultOk(inputJson)) {
            JSONObject jsonObject = JSON.parseObject(inputJson);
            JSONArray jsonArray = jsonObject.getJSONArray("tips");
            if (jsonArray != null) {
                LogUtil.error(NaviAddPointFragment.logTag, "jsonArray size:" + jsonArray.size());
                fragment.extraList = JSON.parseArray(jsonArray.toJSONString(), InputTips2Bean.class);
                if (fragment.extraList != null) {
                    LogUtil.error(NaviAddPointFragment.logTag, "listInputTipsSearchResult.size():" + fragment.extraList.size());

                    // tipsList is cleared first so names from the previous query do not remain,
                    // and index i of tipsList then matches index i of extraList.
                    fragment.tipsList.clear();
                    for (InputTips2Bean tip : fragment.extraList) {
                        fragment.tipsList.add(tip.getName());
                    }

                    fragment.setSearchMode(SearchMode.ShowInputTips);
                    NaviAddPointFragment.hideBottomLayout(fragment);
                    fragment.showTipsList();
                    NaviAddPointFragment.setVisible(fragment.resultList, true);
                    BaseListFragment.refreshAdapter(fragment.tipsAdapter);
                }
            }
        }
    }

}
