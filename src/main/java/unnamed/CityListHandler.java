/*
 * Rebuilds the fragment's city data when it receives message 1, which setUserVisibleHint sends
 * after a pause; other message codes do nothing here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.ui.OfflineMapUI;

final class CityListHandler extends Handler
{
	final OfflineMapFragment owner;

	CityListHandler(final OfflineMapFragment fragment)
	{
		super();
		this.owner = fragment;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
			case 1:
				// There is no reload without the map manager, because loadCityData uses it
				// directly.
				if (OfflineMapUI.mapManager == null)
				{
					return;
				}
				else
				{
					owner.loadCityData();
					if (null != owner.groupAdapter)
					{
						owner.groupAdapter.notifyDataSetChanged();
						owner.pendingReload = false;
					}
				}
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
