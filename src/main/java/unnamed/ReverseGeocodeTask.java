package unnamed;

import android.location.Address;

import com.amap.api.search.core.LatLonPoint;

import java.util.List;

/**
 * Reverse geocode Task. Converts a latitude/longitude point to an address.
 *
 */
final class ReverseGeocodeTask implements Runnable {

    // reference to fragment
    final NaviAddPointFragment fragment;
    // coordinates
    private final LatLonPoint point;

    /**
     * Constructor for Reverse Geocode Task
     *
     * @param fragment owning fragment
     * @param point    latitude/longitude to look up
     */
    ReverseGeocodeTask(NaviAddPointFragment fragment, LatLonPoint point) {
        this.fragment = fragment;
        this.point = point;
    }

    @Override
    public final void run() {
        try {
            // Up to five results are asked for, but only the first one is used.
            List<Address> addList = fragment.geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 5);
            if (addList != null && addList.size() > 0) {
                // Address lines 1 and 2 are joined with no separator. A missing line turns into
                // the text "null", which is then replaced with a placeholder, so any "null" inside
                // a real address is replaced as well.
                fragment.currentAddress = addList.get(0).getAddressLine(1) + addList.get(0).getAddressLine(2);
                fragment.currentAddress = fragment.currentAddress.replace("null", "无地址信息");
                LogUtil.error(NaviAddPointFragment.logTag, " myPoint address " + fragment.currentAddress);
            }
        } catch (Exception e) {
            // Geocoder failures are only logged, and currentAddress keeps its old value.
            e.printStackTrace();
        }
    }

}
