/*
 * Sends the search field's text to searchInputTips3 after every change, including programmatic
 * ones such as clearing in resetSearchInput and showIatDialog or appending in onResults.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class TipsTextWatcher implements TextWatcher {

		final NaviQuickPointFragment fragment;
		
		TipsTextWatcher(NaviQuickPointFragment fragment){
			this.fragment = fragment;
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void afterTextChanged(Editable s) {
			if (s != null) {
				LogUtil.error(NaviQuickPointFragment.TAG, "afterTextChanged():" + s.toString());

				// Blank text and a missing location fix are filtered inside searchInputTips3, not
				// here.
				fragment.searchInputTips3(s.toString());
			}
		}
	}
