/*
 * Runs an input-tips lookup on every edit of the search field, passing the whole current text to
 * the fragment; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watching processor
 *
 */
final class SearchTextWatcher implements TextWatcher {

    // references to fragment
    final NaviAddPointFragment fragment;

    /**
     * Constructor for text watcher
     *
     * @param fragment owning fragment
     */
    SearchTextWatcher(NaviAddPointFragment fragment) {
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
            LogUtil.error(NaviAddPointFragment.logTag, "afterTextChanged():" + s.toString());
            // Called after every change, including when the text is cleared to empty, so
            // searchInputTips sees each intermediate string: typing "ab" triggers lookups for "a"
            // and then "ab".
            fragment.searchInputTips(s.toString()); //搜索下拉提示
        }
    }
}
