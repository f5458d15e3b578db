/*
 * Handles taps on a search result: the position picks a CityInfo from the fragment's
 * searchResults, and downloadCity runs only when its status is neither 2 nor 4 and its name is not
 * in OfflineMapUI.downloadingCities.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

final class CityItemClickListener3 implements AdapterView.OnItemClickListener
{
	final OfflineMapFragment owner;

	CityItemClickListener3(final OfflineMapFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View v, final int position, final long id)
	{
		// Stale positions are ignored, for example after a new search shrank the list.
		if (owner.searchResults == null || owner.searchResults.size() <= position)
		{
			return;
		}
		final CityInfo clickCity = (CityInfo) owner.searchResults.get(position);

		if (clickCity.getStatus() != 2 && clickCity.getStatus() != 4)
		{
			final String cityName = clickCity.getCityName();
			if (!OfflineMapUI.downloadingCities.containsKey(cityName))
			{
				owner.downloadCity(clickCity);
				owner.cityAdapter.notifyDataSetChanged();
			}
		}
	}
}
