/*
 * Holds the city-name and update-notice text views of one finished-download row for reuse by
 * OfflineFinishedAdapter.
 */
package unnamed;

import android.widget.TextView;

public final class FinishedViewHolder
{
	final OfflineFinishedAdapter owner;

	TextView cityNameView;

	TextView updateView;

	public FinishedViewHolder(OfflineFinishedAdapter adapter)
	{
		this.owner = adapter;
	}
}
