// Stand-in for the AMap search SDK's PoiItem (com.amap.api.search.poisearch): one place found by
// a PoiSearch.
package com.amap.api.search.poisearch;

import com.amap.api.search.core.LatLonPoint;

import stubs.sdk.Places;

public class PoiItem {

    private final Places.Place place;
    private final int distance;

    PoiItem(Places.Place place, int distance) {
        this.place = place;
        this.distance = distance;
    }

    public String getTitle() {
        return place.name;
    }

    /** The street address. */
    public String getSnippet() {
        return place.district + place.address;
    }

    /** Phone numbers, several separated by ";"; "" when none. */
    public String getTel() {
        return place.tel;
    }

    /** Metres from the search centre, -1 when the search had none. */
    public int getDistance() {
        return distance;
    }

    public LatLonPoint getPoint() {
        return new LatLonPoint(place.lat, place.lon);
    }
}
