// Stand-in for the AMap services SDK's RegeocodeResult (com.amap.api.services.geocoder): the
// answer to a RegeocodeQuery.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    /** null when no place is near the point. */
    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
