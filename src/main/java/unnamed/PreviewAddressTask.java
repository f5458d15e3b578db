/*
 * Reverse-geocodes one point for NaviPreviewUI and posts the first result to the handler as
 * message 258. Address lines at indexes 1 and 2 are joined with a comma, the separator
 * PreviewHandler splits on, and any null text from a missing line becomes a fixed placeholder.
 * Nothing is posted when geocoding throws or finds nothing.
 */
package unnamed;

import android.location.Address;
import android.os.Handler;
import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.caltemex.obdprj.ui.NaviPreviewUI;

import java.util.List;

public final class PreviewAddressTask implements Runnable {

		final NaviPreviewUI activity;
		private final LatLonPoint point;
		private final Handler handler;

		public PreviewAddressTask(NaviPreviewUI activity, LatLonPoint point, Handler handler) {
			this.activity = activity;
			this.point = point;
			this.handler = handler;
		}

		@Override
		public final void run() {
			List<Address> addresses = null;
			try {
				addresses = NaviPreviewUI.getGeocoder(activity).getFromLocation(point.getLatitude(), point.getLongitude(), 5);
			} catch (AMapException e) {
				e.printStackTrace();
			}
			if ((addresses != null) && (addresses.size() > 0)) {
				String address = String.valueOf(addresses.get(0).getAddressLine(1)) + ","
						+ addresses.get(0).getAddressLine(2);
				LogUtil.error(NaviPreviewUI.getTag(), " address detail" + addresses.toString());
				addresses.clear();
				// E.g. a first line A with no second line gives A,null, then A, the comma and the
				// placeholder.
				address = address.replace("null", "未知");
				LogUtil.error(NaviPreviewUI.getTag(), " address " + address);
				Message msg = new Message();
				msg.what = 258;
				msg.obj = address;
				handler.sendMessage(msg);
			}
		}
	}
