/*
 * Keeps the city-name and size-or-state text views of one selection row for OfflineSelectAdapter's
 * view recycling.
 */
package unnamed;

import android.widget.TextView;

public final class SelectViewHolder
{
	final OfflineSelectAdapter owner;
	
	TextView cityNameView;
	
	TextView fileSizeView;
	
	public SelectViewHolder(OfflineSelectAdapter adapter)
	{
		this.owner = adapter;
	}
}
