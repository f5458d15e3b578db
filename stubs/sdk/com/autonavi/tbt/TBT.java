// Stand-in for the AutoNavi TBT navigation engine (com.autonavi.tbt.TBT, native in the SDK). It
// plans up to three routes over the roads of stubs/data/places.json (the fastest, the shortest and
// one that keeps off the fastest), cut into one segment a road, and, while it navigates, puts each
// GPS fix on the selected route and reports to its FrameForTBT: the car's place, the guidance
// (DGNaviInfo), spoken prompts, leaving the route, and the arrival.
// Turn icons (DGNaviInfo.m_Icon): 2 left, 3 right, 4 slight left, 5 slight right, 8 U-turn,
// 9 straight on, 15 destination.
package com.autonavi.tbt;

import com.autonavi.tbt.navi.FrameForTBT;

import java.util.ArrayList;
import java.util.List;

import stubs.sdk.Places;
import stubs.sdk.Router;

public class TBT {

    /** A fix further than this from the route has left it. */
    static final double OFF_ROUTE = 50;
    /** The turn ahead is announced this far before it; the route ends this close to its end. */
    static final double WARN = 200, ARRIVED = 30;
    static final int ICON_DESTINATION = 15;

    private FrameForTBT frame;
    private double carLat, carLon;
    private double[] end;
    private final List<Router.Path> routes = new ArrayList<Router.Path>();
    private Router.Path route;
    /** The selected route as one line: points, distance from the start, and segment of each stretch. */
    private final List<double[]> line = new ArrayList<double[]>();
    private final List<Double> along = new ArrayList<Double>();
    private final List<Integer> segOf = new ArrayList<Integer>();
    private boolean navigating, paused, offRoute;
    private int segAnnounced, segWarned;

    /** 1 when the engine is ready, 0 without a frame to report to. */
    public synchronized int init(FrameForTBT frame, String workDir, String userCode, String password, String deviceId) {
        this.frame = frame;
        return frame == null || Places.get().roads.isEmpty() ? 0 : 1;
    }

    /** The stand-in has no settings to tune. */
    public synchronized void setParam(String key, String value) {
    }

    public synchronized void setCarLocation(int type, double lon, double lat) {
        carLat = lat;
        carLon = lon;
    }

    /**
     * Plans the routes from start to end (lon, lat pairs; the first of each is used) and reports
     * the status to the frame: 1 planned, 3 no start, 6 no end, 10/11 start/end far from any road,
     * 0 no way between them. The stand-in always offers its three kinds of route.
     */
    public synchronized int requestRouteWithStart(int calcType, int flag, int startCount, double[] start, int endCount,
            double[] end, int viaCount, double[] via) {
        if (startCount < 1 || start == null || start.length < 2) return report(3);
        if (endCount < 1 || end == null || end.length < 2) return report(6);
        this.end = new double[] { end[1], end[0] };
        return plan(start[1], start[0]);
    }

    /** Plans again from the car's last place to the same end. */
    public synchronized void reroute(int type) {
        if (end == null) {
            report(6);
        } else {
            plan(carLat, carLon);
        }
    }

    private int plan(double lat, double lon) {
        routes.clear();
        route = null;
        navigating = false;
        try {
            Router.Path fastest = Router.route(lat, lon, end[0], end[1], true, null);
            keep(fastest);
            keep(Router.route(lat, lon, end[0], end[1], false, null));
            keep(Router.route(lat, lon, end[0], end[1], true, fastest));
        } catch (Router.Failure e) {
            return report(e.status);
        }
        selectRoute(1);
        return report(1);
    }

    private void keep(Router.Path path) {
        for (Router.Path p : routes) {
            if (p.sameWay(path)) return;
        }
        routes.add(path);
    }

    private int report(int status) {
        if (frame != null) frame.requestRouteState(status);
        return status;
    }

    public synchronized int[] getAllRouteID() {
        int[] ids = new int[routes.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = i + 1;
        return ids;
    }

    /** 1 when the route exists, else 0. */
    public synchronized int selectRoute(int routeId) {
        if (routeId < 1 || routeId > routes.size()) return 0;
        route = routes.get(routeId - 1);
        line.clear();
        along.clear();
        segOf.clear();
        for (int s = 0; s < route.legs.size(); s++) {
            for (double[] pt : route.legs.get(s).points) {
                if (line.isEmpty()) {
                    along.add(0.0);
                } else {
                    double[] last = line.get(line.size() - 1);
                    along.add(along.get(along.size() - 1) + Places.distance(last[0], last[1], pt[0], pt[1]));
                }
                line.add(pt);
                segOf.add(s);
            }
        }
        return 1;
    }

    public synchronized int getSegNum() {
        return route == null ? 0 : route.legs.size();
    }

    /** The segment's shape as lon, lat pairs. */
    public synchronized double[] getSegCoor(int seg) {
        List<double[]> points = route.legs.get(seg).points;
        double[] coords = new double[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            coords[i * 2] = points.get(i)[1];
            coords[i * 2 + 1] = points.get(i)[0];
        }
        return coords;
    }

    /** Metres. */
    public synchronized int getRouteLength() {
        return route == null ? 0 : (int) Math.round(route.length);
    }

    /** Seconds. */
    public synchronized int getRouteTime() {
        return route == null ? 0 : (int) Math.round(route.time);
    }

    /** Road of the link-th stretch of the segment, null when the segment has fewer. */
    public synchronized String getLinkRoadName(int seg, int link) {
        Router.Leg leg = route.legs.get(seg);
        return link >= 0 && link < leg.links ? leg.road : null;
    }

    public synchronized Camera[] getAllCamera() {
        List<Places.Camera> found = Router.cameras(route);
        Camera[] cameras = new Camera[found.size()];
        for (int i = 0; i < cameras.length; i++) {
            Places.Camera c = found.get(i);
            cameras[i] = new Camera();
            cameras[i].m_CameraType = c.type;
            cameras[i].m_Latitude = c.lat;
            cameras[i].m_Longitude = c.lon;
            cameras[i].m_CameraSpeed = c.speed;
        }
        return cameras;
    }

    public synchronized void startGPSNavi() {
        if (route != null) {
            navigating = true;
            paused = false;
            offRoute = false;
            segAnnounced = -1;
            segWarned = -1;
        }
    }

    public synchronized void pauseNavi() {
        paused = true;
    }

    public synchronized void resumeNavi() {
        paused = false;
    }

    public synchronized void stopNavi() {
        navigating = false;
    }

    /** A GPS fix (given by SetGPSInfor). */
    public synchronized void setGPSInfo(double lon, double lat) {
        carLat = lat;
        carLon = lon;
        if (frame == null) return;
        frame.carLocationChange(lon, lat);
        if (!navigating || paused || route == null) return;

        // the nearest point of the route
        int at = 1;
        double[] onRoute = line.get(0);
        double best = Double.MAX_VALUE;
        for (int i = 1; i < line.size(); i++) {
            double[] p = Router.project(line.get(i - 1), line.get(i), lat, lon);
            double d = Places.distance(lat, lon, p[0], p[1]);
            if (d < best) {
                best = d;
                at = i;
                onRoute = p;
            }
        }
        if (best > OFF_ROUTE) {
            if (!offRoute) {
                offRoute = true;
                frame.offRoute();
            }
            return;
        }
        offRoute = false;
        double[] from = line.get(at - 1);
        double done = along.get(at - 1) + Places.distance(from[0], from[1], onRoute[0], onRoute[1]);
        int seg = segOf.get(at);
        Router.Leg leg = route.legs.get(seg);
        double segEnd = 0;
        for (int i = 0; i <= seg; i++) segEnd += route.legs.get(i).length;
        double segLeft = Math.max(0, segEnd - done), routeLeft = Math.max(0, route.length - done);
        double timeLeft = leg.length > 0 ? leg.time * segLeft / leg.length : 0;
        for (int i = seg + 1; i < route.legs.size(); i++) timeLeft += route.legs.get(i).time;
        boolean last = seg == route.legs.size() - 1;

        DGNaviInfo info = new DGNaviInfo();
        info.m_Latitude = onRoute[0];
        info.m_Longitude = onRoute[1];
        double[] to = line.get(at);
        info.m_CarDirection = (int) Math.round(Places.bearing(from[0], from[1], to[0], to[1]));
        info.m_Icon = last ? ICON_DESTINATION : route.legs.get(seg + 1).icon;
        info.m_SegRemainDis = (int) Math.round(segLeft);
        info.m_RouteRemainDis = (int) Math.round(routeLeft);
        info.m_RouteRemainTime = (int) Math.round(timeLeft);
        info.m_CurRoadName = leg.road;
        frame.updateNaviInfo(info);

        if (routeLeft <= ARRIVED) {
            navigating = false;
            frame.playNaviSound("到达目的地，本次导航结束");
            frame.arriveWay(0);
            return;
        }
        if (seg > segAnnounced) {
            segAnnounced = seg;
            frame.playNaviSound("沿" + leg.road + "行驶" + spoken(segLeft));
        }
        if (segLeft <= WARN && seg > segWarned) {
            segWarned = seg;
            Router.Leg next = last ? null : route.legs.get(seg + 1);
            frame.playNaviSound("前方" + spoken(segLeft)
                    + (last ? "到达目的地" : next.action + "进入" + next.road));
        }
    }

    private static String spoken(double metres) {
        if (metres < 1000) return Math.round(metres / 10) * 10 + "米";
        return Math.round(metres / 100) / 10.0 + "公里";
    }
}
