// Stand-in for the AMap services SDK's RegeocodeAddress (com.amap.api.services.geocoder): the
// address found for a point, taken from its nearest place.
package com.amap.api.services.geocoder;

import stubs.sdk.Places;

public class RegeocodeAddress {

    private final Places.Place place;
    private final String building;
    private final StreetNumber streetNumber;

    RegeocodeAddress(Places.Place place, String building, StreetNumber streetNumber) {
        this.place = place;
        this.building = building;
        this.streetNumber = streetNumber;
    }

    public String getFormatAddress() {
        return (place.province.equals(place.city) ? "" : place.province) + place.city + place.district + place.address;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    /** The data has no townships: "". */
    public String getTownship() {
        return "";
    }

    /** The data has no neighbourhoods: "". */
    public String getNeighborhood() {
        return "";
    }

    /** The nearest place's name when it is within the query's radius, else "". */
    public String getBuilding() {
        return building;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
