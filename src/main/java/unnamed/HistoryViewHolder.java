package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * History view holder
 *
 */
final class HistoryViewHolder {

    // holders
    ImageView icon;
    TextView name;
    Button mapButton;

    // references to adapter
    final SearchHistoryAdapter adapter;

    /**
     * Constructor for History View Holder
     *
     * @param adapter owning adapter
     */
    private HistoryViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is not used; this constructor only forwards to the private one.
     */
    HistoryViewHolder(SearchHistoryAdapter adapter, byte unused) {
        this(adapter);
    }
}
