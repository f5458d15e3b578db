// Stand-in for the AMap 2D map SDK's UiSettings (com.amap.api.maps): the map's controls and
// gestures. The stand-in map draws no controls; it keeps the two settings that the app reads back.
package com.amap.api.maps;

public class UiSettings {
    private boolean compassEnabled;
    private boolean scaleControlsEnabled;

    UiSettings() {
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    /**
     * Ignored here, unlike the SDK, which shows or hides this control.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
