/*
 * Touch listener for the search field that enters keyword mode whenever the field is empty.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener2 implements View.OnTouchListener {
		final NaviQuickPointFragment fragment;

		SearchTouchListener2(NaviQuickPointFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			if (this.fragment.searchEditText.getText().length() <= 0) {
				this.fragment.showKeywordMode();

			}

			// Returning false leaves the event to the field, so focus and cursor handling still
			// happen; repeated events are harmless since showKeywordMode acts only once per reset.
			return false;
		}
	}
