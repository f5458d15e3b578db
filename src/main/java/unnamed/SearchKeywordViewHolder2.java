/*
 * Holds the icon, name and map button of one keyword row for SearchKeywordAdapter2. The private
 * constructor is reached only through the one that takes an unused byte.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class  SearchKeywordViewHolder2 {
	
	final SearchKeywordAdapter2 owner;

	private SearchKeywordViewHolder2(SearchKeywordAdapter2 owner) {
		this.owner = owner;
	}
	
	SearchKeywordViewHolder2(SearchKeywordAdapter2 owner, byte byte0) {
		this(owner);
	}

	public ImageView icon;
	public TextView name;
	public Button mapButton;

}
