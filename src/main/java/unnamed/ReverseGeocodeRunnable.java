/*
 * Reverse-geocodes the map center to fill locProvince and locCity, which
 * ConfirmLocationClickListener later prefers over the chosen region.
 */
package unnamed;

import android.location.Address;

import java.util.List;

final class ReverseGeocodeRunnable implements Runnable {

	ReverseGeocodeRunnable(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void run() {
		try {
			// Up to 5 addresses are requested but only the first is used; on any exception,
			// including a missing center, the previous values stay.
			List<Address> addList = this.host.geocoder.getFromLocation(this.host.centerPoint.getLatitude(), this.host.centerPoint.getLongitude(), 5);

			if (addList != null && addList.size() > 0) {
				Address add = addList.get(0);
				this.host.locProvince = add.getAdminArea();
				this.host.locCity = add.getLocality();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
