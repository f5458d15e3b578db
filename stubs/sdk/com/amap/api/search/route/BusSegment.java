// Stand-in for the AMap search SDK's BusSegment (com.amap.api.search.route): a step of a bus
// route. The stand-in data has no bus lines and the app asks only for walking routes, so no
// Route holds one; RouteOverlay still tests for the type and reads these members.
package com.amap.api.search.route;

import com.amap.api.search.core.LatLonPoint;

public class BusSegment extends Segment {

    private final String lineName, lastStationName, onStationName, offStationName;
    private final int stopNumber;

    BusSegment(LatLonPoint[] shapes, int length, String lineName, String lastStationName, String onStationName,
            String offStationName, int stopNumber) {
        super(shapes, length);
        this.lineName = lineName;
        this.lastStationName = lastStationName;
        this.onStationName = onStationName;
        this.offStationName = offStationName;
        this.stopNumber = stopNumber;
    }

    public String getLineName() {
        return lineName;
    }

    public String getLastStationName() {
        return lastStationName;
    }

    public String getOnStationName() {
        return onStationName;
    }

    public String getOffStationName() {
        return offStationName;
    }

    public int getStopNumber() {
        return stopNumber;
    }
}
