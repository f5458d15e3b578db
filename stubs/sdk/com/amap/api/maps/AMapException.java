// Stand-in for the AMap 2D map SDK's AMapException (com.amap.api.maps), thrown by the offline map
// manager.
package com.amap.api.maps;

public class AMapException extends Exception {

    public AMapException(String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
