/*
 * Holds the tip text view of one tips row so the adapter can rebind it without a lookup.
 */
package unnamed;

import android.widget.TextView;

public final class InputTipsViewHolder2 {

	final InputTipsAdapter2 owner;

	public InputTipsViewHolder2(InputTipsAdapter2 owner) {
		this.owner = owner;
	}

	TextView tipText;

}
