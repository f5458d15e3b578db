package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Responsible for on Touch events
 *
 */
final class SearchTouchListener implements View.OnTouchListener {

    // references to fragment
    final NaviAddPointFragment fragment;

    /**
     * Constructor for touch listener
     *
     * @param fragment owning fragment
     */
    SearchTouchListener(NaviAddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // With an empty input box, touching it shows the keyword list instead. Returning false
        // lets the view still handle the touch normally, so focus and the keyboard still work.
        if (fragment.inputEdit.getText().length() <= 0) {
            fragment.showKeywordList();
        }
        return false;
    }
}
