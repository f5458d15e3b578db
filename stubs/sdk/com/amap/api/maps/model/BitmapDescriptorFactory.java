// Stand-in for the AMap 2D map SDK's BitmapDescriptorFactory (com.amap.api.maps.model). Images
// named by resource, asset or hue are not loaded: the stand-in map draws no markers.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        // No image is loaded, unlike the SDK, which reads the resource.
        return new BitmapDescriptor(null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(null);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null);
    }
}
