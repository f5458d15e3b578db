// Stand-in for the AMap services SDK's GeocodeResult (com.amap.api.services.geocoder): the
// parameter type of OnGeocodeSearchListener.onGeocodeSearched. The app runs no forward geocoding,
// so the stand-in never makes one.
package com.amap.api.services.geocoder;

public class GeocodeResult {

    GeocodeResult() {
    }
}
