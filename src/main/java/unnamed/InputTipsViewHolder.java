package unnamed;

import android.widget.TextView;

/**
 * Input Tips View Holder
 *
 */
public final class InputTipsViewHolder {

    // tip text view
    TextView text;

    // references to adapter
    final InputTipsAdapter adapter;

    /**
     * Constructor for the holder
     *
     * @param adapter owning adapter
     */
    public InputTipsViewHolder(InputTipsAdapter adapter) {
        // Holds the tip text view; item clicks read the text back through the view tag.
        this.adapter = adapter;
    }
}
