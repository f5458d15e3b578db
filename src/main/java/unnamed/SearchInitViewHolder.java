/*
 * Holds the icon, name and map button of one history row for SearchInitAdapter. The private
 * constructor is reached only through the one that takes an unused byte.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class  SearchInitViewHolder {
	
	final SearchInitAdapter owner;

	private SearchInitViewHolder(SearchInitAdapter owner) {
		this.owner = owner;
	}
	
	SearchInitViewHolder(SearchInitAdapter owner, byte byte0) {
		this(owner);
	}

	ImageView icon;
	TextView name;
	Button mapButton;

}
