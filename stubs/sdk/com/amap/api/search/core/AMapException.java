// Stand-in for the AMap search SDK's AMapException (com.amap.api.search.core), thrown by the
// geocoder, the POI search and the route search stand-ins.
package com.amap.api.search.core;

public class AMapException extends Exception {

    public AMapException(String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
