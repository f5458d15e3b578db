// Stand-in for the AMap search SDK's DriveSegment (com.amap.api.search.route): a step of a
// driving route along one road.
package com.amap.api.search.route;

import com.amap.api.search.core.LatLonPoint;

public class DriveSegment extends Segment {

    private final String roadName;
    private final String action;

    DriveSegment(LatLonPoint[] shapes, int length, String roadName, String action) {
        super(shapes, length);
        this.roadName = roadName;
        this.action = action;
    }

    public String getRoadName() {
        return roadName;
    }

    /** The turn that enters the road ("" for the first step). */
    public String getActionDescription() {
        return action;
    }
}
