package unnamed;

import android.view.View;

/**
 * Search close button listener
 *
 */

final class SearchCloseListener implements View.OnClickListener {

    final NaviAddPointFragment fragment;

    /**
     * Constructor for Search Close listener
     *
     * @param fragment owning fragment
     */
    SearchCloseListener(NaviAddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Close ends the activity only in keyword mode; in other modes it does nothing.
        if (fragment.getSearchMode() == SearchMode.ShowKeyWord) {
            fragment.activity.finish();
        }
    }
}
