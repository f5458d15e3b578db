/*
 * Caches the four row widgets of one downloading-list row so OfflineDownloadingAdapter can rebind
 * a recycled row from its view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class DownloadingViewHolder
{
	final OfflineDownloadingAdapter owner;
	
	TextView cityNameView;
	
	TextView fileSizeView;
	
	TextView statusView;
	
	ImageView imageButton;
	
	public DownloadingViewHolder(OfflineDownloadingAdapter adapter)
	{
		this.owner = adapter;
	}
}
