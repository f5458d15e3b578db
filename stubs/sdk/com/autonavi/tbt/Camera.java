// Stand-in for the AutoNavi TBT engine's Camera (com.autonavi.tbt): a traffic camera on the
// selected route.
package com.autonavi.tbt;

public class Camera {
    /** 0 speed camera, 1 other camera. */
    public int m_CameraType;
    public double m_Latitude;
    public double m_Longitude;
    /** Speed limit in km/h. */
    public int m_CameraSpeed;
}
