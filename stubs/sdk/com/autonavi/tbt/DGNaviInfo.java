// Stand-in for the AutoNavi TBT engine's DGNaviInfo (com.autonavi.tbt): the guidance state the
// engine reports at each GPS fix while it navigates.
package com.autonavi.tbt;

public class DGNaviInfo {
    /** The car's place, put on the route. */
    public double m_Latitude;
    public double m_Longitude;
    /** Heading in degrees clockwise from north. */
    public int m_CarDirection;
    /** The next manoeuvre (see TBT). */
    public int m_Icon;
    /** Metres to the end of the current segment, and of the route; seconds left on the route. */
    public int m_SegRemainDis;
    public int m_RouteRemainDis;
    public int m_RouteRemainTime;
    public String m_CurRoadName;
}
