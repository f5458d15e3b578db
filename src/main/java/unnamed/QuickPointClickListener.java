/*
 * Dispatches clicks on the quick-point search screen by view id to the owning fragment. The
 * actions are clearing the input, deleting history or keywords, picking the current point,
 * starting a POI search and opening voice input. Any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;

final class QuickPointClickListener implements View.OnClickListener {

	final NaviQuickPointFragment owner;

	QuickPointClickListener(NaviQuickPointFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_search_quickpoint_search_clear: {

			NaviQuickPointFragment.resetSearchInput(owner);

			// History is reloaded before the state switches back to Main, so the main list shows
			// current entries.
			owner.refreshHistory();
			
			// The state is set before changeViewState reads it back, so the view reflects Main.
			owner.setViewState(SearchMode2.Main);
			NaviQuickPointFragment.changeViewState(owner, owner.getViewState());

		}
			break;

		case R.id.navi_addpoint_ll_bottom: {
			LogUtil.error(NaviQuickPointFragment.TAG, "delete history  ");
			// Delete acts on the list that is visible: history in Main, keywords in ShowKeyWord.
			// In ShowInputTips it does nothing.
			if (owner.getViewState() == SearchMode2.Main) {
				owner.clearHistory();
			} else if (owner.getViewState() == SearchMode2.ShowKeyWord) {
				owner.clearKeywords();
			}
		}
			break;

		case R.id.btn_add_current:

			NaviQuickPointFragment.selectCurrentPoint(owner);
			break;

		case R.id.btn_search_quickpoint: {
			// The edit text goes to the search exactly as typed, even when it is empty.
			String keyword = owner.searchEditText.getText().toString();
			owner.startPoiSearch(keyword);
		}
			break;

		case R.id.iv_search_quickpoint_voice:

			owner.showIatDialog();
			break;

		default:
			break;
		}

	}

}
