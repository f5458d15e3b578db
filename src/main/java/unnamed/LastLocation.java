/*
 * A singleton that wraps the location service. init stores the application context and, when the
 * given context implements AMapLocationListener, keeps it as the listener. startLocation requests
 * network fixes, and each non-null fix is stored in the shared MapUtil.location and passed to that
 * listener. getLastLocation falls back to the system's last known fix, and destroyLocation
 * releases the proxy.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.tools.app.AbsUI;

/**
 * 定位助手：请求定位，把每次定位结果交给 init 时传入的界面(若它是 AMapLocationListener)，
 * 并记下设备的最后位置(与导航界面共用 MapUtil.location)。
 */
public final class LastLocation implements AMapLocationListener {
	private static final String TAG = LastLocation.class.getSimpleName();

	private static LastLocation instance = null;
	/** init 时的应用 Context；没有定位结果时，它(或界面记下的应用 Context)用来读取系统记下的最后位置 */
	private static Context appContext = null;

	private LocationManagerProxy locationProxy = null;
	private AMapLocationListener listener = null;

	public static synchronized LastLocation getInstance() {
		if (instance == null) {
			instance = new LastLocation();
		}
		return instance;
	}

	/**
	 * 设备的最后位置：最近一次定位结果，没有时取系统记下的最后位置，都没有时为 null
	 */
	public static AMapLocation getLastLocation() {
		// The UI context is tried first, so a last known fix can be read even before init.
		Context context = AbsUI.context != null ? AbsUI.context : appContext;
		// The system is only asked when no fix has arrived yet; the network provider is tried
		// before GPS.
		if (MapUtil.location == null && context != null) {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (fix == null) {
				fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			// This fallback fix is wrapped but not stored in MapUtil.location, so later calls read
			// it from the system again.
			return fix == null ? null : new AMapLocation(fix);
		}
		return MapUtil.location;
	}

	/**
	 * @param context 定位结果交给它，如果它是 AMapLocationListener
	 */
	public void init(Context context) {
		// Only the application context is kept statically, so no activity is held by this static
		// field.
		appContext = context.getApplicationContext();
		listener = context instanceof AMapLocationListener ? (AMapLocationListener) context : null;
	}

	public void startLocation() {
		if (locationProxy == null) {
			// init must run before this, otherwise appContext is null when the proxy is created.
			locationProxy = LocationManagerProxy.getInstance(appContext);
		}
		// Asks for network fixes at most every 2000 ms and after a move of at least 10 metres.
		locationProxy.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 2000, 10, this);
		LogUtil.debug(TAG, "startLocation()");
	}

	public void stopLocation() {
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
		}
		LogUtil.debug(TAG, "stopLocation()");
	}

	public void destroyLocation() {
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			// destory is the library's own spelling; the proxy is dropped so that a later
			// startLocation creates a new one.
			locationProxy.destory();
			locationProxy = null;
		}
		listener = null;
		LogUtil.debug(TAG, "destroyLocation()");
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null result is ignored, so the previous fix stays in MapUtil.location.
		if (location != null) {
			MapUtil.location = location;
			if (listener != null) {
				listener.onLocationChanged(location);
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
