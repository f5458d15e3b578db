// Stand-in for the AMap services SDK's StreetNumber (com.amap.api.services.geocoder): the street
// of a RegeocodeAddress, the road nearest to the point.
package com.amap.api.services.geocoder;

public class StreetNumber {

    private final String street;

    StreetNumber(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }
}
