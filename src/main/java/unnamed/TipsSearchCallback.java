/*
 * Receives raw input-tip responses and shows them in the fragment's shared list. A response
 * passing JsonResultChecker has its tips array parsed into InputTips2Bean objects stored in
 * tipResults, whose names refill tipItems in the same order; the fragment then records
 * ShowInputTips, hides the clear bar and shows the tip list. A response that fails the check or
 * lacks tips leaves the screen unchanged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tools.amap.http.bean.InputTips2Bean;

import java.util.List;

final class TipsSearchCallback implements InputTipsListener {

		final NaviQuickPointFragment fragment;

		TipsSearchCallback(NaviQuickPointFragment fragment) {
			this.fragment = fragment;
		}


		@Override
		public final void onTipsResult(String responseList) {
			if (JsonResultChecker.isResultOk(responseList)) {
				JSONArray jsonArray = JSON.parseObject(responseList).getJSONArray("tips");
				if(jsonArray != null){
					LogUtil.error(NaviQuickPointFragment.TAG, "jsonArray size:" + jsonArray.size());
					fragment.tipResults = JSON.parseArray(jsonArray.toJSONString(), InputTips2Bean.class);
					if (fragment.tipResults != null) {
						LogUtil.error(NaviQuickPointFragment.TAG, "listInputTipsSearchResult.size():" + fragment.tipResults.size());
						// Cleared in place: the list object given to InputTipsAdapter2 in initData
						// is reused, not replaced.
						fragment.tipItems.clear();
						for (InputTips2Bean t : (List<InputTips2Bean>) fragment.tipResults) {
							fragment.tipItems.add(t.getName());
						}

						// setViewState only records the mode, so the title bar stays as it was.
						fragment.setViewState(SearchMode2.ShowInputTips);

						NaviQuickPointFragment.hideBottomLayout(fragment);

						fragment.showTipsList();

						NaviQuickPointFragment.setVisible(fragment.resultListView, true);
						BaseListFragment.refreshAdapter(fragment.tipAdapter);
						return;
					}
				}
			}
		}
	}
