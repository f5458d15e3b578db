// Stand-in for the AMap map SDK's OfflineMapCity (com.amap.api.maps.offlinemap): a city whose map
// the OfflineMapManager stand-in offers, from stubs/data/places.json.
package com.amap.api.maps.offlinemap;

import stubs.sdk.Places;

public class OfflineMapCity {

    private final Places.City city;
    private final int completeCode;

    OfflineMapCity(Places.City city, int completeCode) {
        this.city = city;
        this.completeCode = completeCode;
    }

    public String getCity() {
        return city.name;
    }

    public String getCode() {
        return city.code;
    }

    /** Size of the city's map in bytes. */
    public long getSize() {
        return city.size;
    }

    /** Percent downloaded. */
    public int getcompleteCode() {
        return completeCode;
    }
}
