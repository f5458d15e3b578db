/*
 * Runs the fragment's city search with the full field text after every edit; the other two
 * TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class CityTextWatcher implements TextWatcher
{
	final OfflineMapFragment owner;

	CityTextWatcher(final OfflineMapFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public final void afterTextChanged(final Editable s)
	{
		if (s != null)
		{
			LogUtil.error(OfflineMapFragment.TAG, "afterTextChanged():" + s.toString());
			// This also runs for the empty text set by the clear button, so that path clears the
			// results too.
			owner.searchCities(s.toString());
		}
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}
}
