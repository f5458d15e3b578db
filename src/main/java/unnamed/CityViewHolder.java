/*
 * Caches the city name and file size views of one child row for OfflineCityAdapter.
 */
package unnamed;

import android.widget.TextView;

final class CityViewHolder {
	TextView cityNameView;
	TextView fileSizeView;
	
	final OfflineCityAdapter adapter;
	CityViewHolder(OfflineCityAdapter offlineCityAdapter){
		adapter = offlineCityAdapter;
	}
}
