// Stand-in for the AMap 2D map SDK's AMap (com.amap.api.maps). The map renderer is not rebuilt: the
// stand-in keeps the markers, lines, camera and listeners that the app hands it (map type, traffic
// and the my-location style draw nothing, so they are not kept), tells the listeners what a map
// would (camera changes, loading, the user's position), shows a marker's info window in the
// fragment's plain view, and lets tests read the markers, lines and info window back. A tap on the
// plain view is a map click at the camera's target, a long press a long click there.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private boolean myLocationEnabled;
    private LocationSource locationSource;

    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    /** The fragment's plain view, while it has one. */
    private FrameLayout view;
    private Marker infoWindowMarker;
    private View infoWindow;
    private boolean loaded;
    private boolean loadedPending;

    /** Handed to the LocationSource: tells the my-location listener of each position. */
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    AMap() {
    }

    void attach(FrameLayout view) {
        if (this.view != null && infoWindow != null) {
            this.view.removeView(infoWindow);
        }
        this.view = view;
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (mapClickListener != null) {
                mapClickListener.onMapClick(camera.target);
            }
        });
        view.setOnLongClickListener(v -> {
            if (mapLongClickListener != null) {
                mapLongClickListener.onMapLongClick(camera.target);
            }
            return true;
        });
        if (infoWindowMarker != null) {
            showInfoWindow(infoWindowMarker);
        }
    }

    /** The map has loaded once its fragment first resumes; the loaded listener hears of it. */
    void load() {
        if (!loaded) {
            loaded = true;
            notifyLoaded();
        }
    }

    private void notifyLoaded() {
        if (loadedPending) {
            return;
        }
        loadedPending = true;
        handler.post(() -> {
            loadedPending = false;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        showInfoWindow(null);
        markers.clear();
        polylines.clear();
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /** The stand-in does not animate: the camera is where the update puts it at once. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * durationMs is ignored and onFinish runs before this returns, unlike the SDK, which moves the
     * camera over durationMs and calls onFinish only when the move ends.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        changeCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void changeCamera(CameraUpdate update) {
        camera = update.change.apply(camera, view);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    /** Turning it on activates the LocationSource with the map's listener; off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** A listener set after the map has loaded is told at once (posted), as it missed the load. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) {
            notifyLoaded();
        }
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** What a tap on a marker would reach (the stand-in draws no markers to tap). */
    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /** The markers on the map (live: Marker.remove takes a marker out). */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** The lines on the map (live: Polyline.remove takes a line out). */
    public List<Polyline> getPolylines() {
        return polylines;
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** The info window shown, as the adapter made it (a plain title/snippet text without one). */
    public View getInfoWindow() {
        return infoWindow;
    }

    /**
     * Shows the marker's info window in the map's view in place of any other (null hides it). A tap
     * on the window reaches the info-window click listener.
     */
    public void showInfoWindow(final Marker marker) {
        if (view != null && infoWindow != null) {
            view.removeView(infoWindow);
        }
        infoWindowMarker = marker;
        infoWindow = null;
        if (marker == null) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && view != null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        infoWindow = window;
        if (window == null) {
            return;
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        if (view != null) {
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
