// Stand-in for the AMap 2D map SDK's BitmapDescriptor (com.amap.api.maps.model): a marker image.
// The stand-in map draws nothing, so only a bitmap handed in is kept (to be recycled).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
