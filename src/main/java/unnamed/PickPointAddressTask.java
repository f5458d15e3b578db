/*
 * Reverse-geocodes one point on whatever thread runs it and posts the first address to the handler
 * as message 258 with the text in obj. Address lines at indexes 1 and 2 are concatenated, and
 * every occurrence of the text null, which String.valueOf and concatenation produce for missing
 * lines, is removed; e.g. X Road with no second line gives X Roadnull, then X Road.
 */
package unnamed;

import android.location.Address;
import android.os.Handler;
import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.caltemex.obdprj.ui.NaviPickPointUI;

import java.util.List;

public final class PickPointAddressTask implements Runnable {
	final NaviPickPointUI activity;
	private final LatLonPoint point;
	private final Handler handler;

	public PickPointAddressTask(NaviPickPointUI activity, LatLonPoint point, Handler handler) {
		this.activity = activity;
		this.point = point;
		this.handler = handler;
	}


	@Override
	public final void run() {
		List<Address> addresses = null;
		// A geocoder failure is only printed; addresses stays null and nothing is posted.
		try {
			addresses = NaviPickPointUI.getGeocoder(activity).getFromLocation(point.getLatitude(), point.getLongitude(), 5);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		if ((addresses != null) && (addresses.size() > 0)) {
			String address = String.valueOf(addresses.get(0).getAddressLine(1))
					+ addresses.get(0).getAddressLine(2);
			LogUtil.error(NaviPickPointUI.getTag(), " address detail" + addresses.toString());
			addresses.clear();
			address = address.replace("null", "");
			LogUtil.error(NaviPickPointUI.getTag(), " address " + address);
			Message msg = new Message();
			msg.what = 258;
			msg.obj = address;
			handler.sendMessage(msg);
		}
	}
}
