// Stand-in for the AMap search SDK's Geocoder (com.amap.api.search.geocoder): reverse geocoding
// to the nearest places of stubs/data/places.json.
package com.amap.api.search.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.search.core.AMapException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.sdk.Places;
import stubs.sdk.Router;

public class Geocoder {

    /** Places further away than this are not an address of the point. */
    static final double MAX_DISTANCE = 5000;

    public Geocoder(Context context) {
    }

    /**
     * Up to max addresses near the point, nearest first. Line 0 is province and city, line 1 the
     * district and street address, line 2 the place's name.
     */
    public List<Address> getFromLocation(double latitude, double longitude, int max) throws AMapException {
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180 || max < 1) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        List<Address> result = new ArrayList<Address>();
        String road = Router.nearestRoad(latitude, longitude);
        for (Places.Place p : Places.get().nearest(latitude, longitude, MAX_DISTANCE, max)) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea(p.province);
            a.setLocality(p.city);
            a.setSubLocality(p.district);
            a.setThoroughfare(road);
            a.setFeatureName(p.name);
            a.setPhone(p.tel);
            a.setLatitude(p.lat);
            a.setLongitude(p.lon);
            a.setAddressLine(0, p.province.equals(p.city) ? p.city : p.province + p.city);
            a.setAddressLine(1, p.district + p.address);
            a.setAddressLine(2, p.name);
            result.add(a);
        }
        return result;
    }
}
