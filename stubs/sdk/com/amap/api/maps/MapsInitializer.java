// Stand-in for the AMap 2D map SDK's MapsInitializer (com.amap.api.maps). The stand-in map loads
// no tiles or engine, so there is nothing to initialise.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public class MapsInitializer {
    /** Folder for map data on the SD card (kept; the stand-in writes no map data). */
    public static String sdcardDir;

    public static void initialize(Context context) throws RemoteException {
    }
}
