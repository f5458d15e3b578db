// Stand-in for the AMap location SDK's LocationProviderProxy (com.amap.api.location): the name of
// its network provider (the app also passes it as the literal "lbs").
package com.amap.api.location;

public class LocationProviderProxy {
    public static final String AMapNetwork = "lbs";
}
