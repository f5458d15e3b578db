/*
 * When the search field is touched while it already holds text, shows the clear button and the
 * result list in place of the province list.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class CityTouchListener implements View.OnTouchListener
{
	final OfflineMapFragment owner;

	CityTouchListener(final OfflineMapFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event)
	{
		LogUtil.error(OfflineMapFragment.TAG, "onTouch:进入onTouch");
		if (owner.searchInput.getText().length() > 0)
		{
			owner.clearButton.setVisibility(View.VISIBLE);
			owner.defaultShowList.setVisibility(View.GONE);
			owner.cityListView.setVisibility(View.VISIBLE);
		}
		// Returning false lets the field still handle the touch itself.
		return false;
	}
}
