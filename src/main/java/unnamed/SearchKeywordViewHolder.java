package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keywords search view holder
 *
 */
final class SearchKeywordViewHolder {

    // holders
    public ImageView icon;
    public TextView name;
    public Button mapButton;

    // references to adapter
    final SearchKeywordAdapter adapter;

    /**
     * Constructor for KW listing
     *
     * @param adapter owning adapter
     */
    private SearchKeywordViewHolder(SearchKeywordAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is not used; it only reaches the private constructor.
     */
    SearchKeywordViewHolder(SearchKeywordAdapter adapter, byte unused) {
        this(adapter);
    }
}
