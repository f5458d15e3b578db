// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): an Android Location
// fix with the place it lies in. The place is read from the fix's extras ("province", "city",
// "district", "cityCode", "adCode") where the fix has them, else it is null.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    public AMapLocation(Location fix) {
        super(fix);
        if (getExtras() == null) {
            setExtras(new Bundle());
        }
    }

    public String getProvince() {
        return getExtras().getString("province");
    }

    public String getCity() {
        return getExtras().getString("city");
    }

    public String getDistrict() {
        return getExtras().getString("district");
    }

    public String getCityCode() {
        return getExtras().getString("cityCode");
    }

    public String getAdCode() {
        return getExtras().getString("adCode");
    }
}
