// Stand-in for the AMap search SDK's Route (com.amap.api.search.route): a route between two
// points over the roads of stubs/data/places.json, as a walking route (mode 23, the only mode the
// app asks for) or else as a driving route, cut into one segment a road.
package com.amap.api.search.route;

import android.content.Context;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import stubs.sdk.Places;
import stubs.sdk.Router;

public class Route {

    static final int WALK_DEFAULT = 23;

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    private final int mode;
    private final LatLonPoint start;
    private final LatLonPoint target;
    private final String targetPlace;
    private final List<Segment> steps = new ArrayList<Segment>();

    private Route(int mode, LatLonPoint start, LatLonPoint target, String targetPlace) {
        this.mode = mode;
        this.start = start;
        this.target = target;
        this.targetPlace = targetPlace;
    }

    /** The routes found; the stand-in plans one. */
    public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode) throws AMapException {
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        LatLonPoint from = fromAndTo.from, to = fromAndTo.to;
        Router.Path path;
        try {
            path = Router.route(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(),
                    mode != WALK_DEFAULT, null);
        } catch (Router.Failure e) {
            throw new AMapException(e.getMessage());
        }
        List<Places.Place> near = Places.get().nearest(to.getLatitude(), to.getLongitude(), 200, 1);
        Route route = new Route(mode, from, to, near.isEmpty() ? "终点" : near.get(0).name);
        for (Router.Leg leg : path.legs) {
            LatLonPoint[] shapes = new LatLonPoint[leg.points.size()];
            for (int i = 0; i < shapes.length; i++) {
                shapes[i] = new LatLonPoint(leg.points.get(i)[0], leg.points.get(i)[1]);
            }
            int length = (int) Math.round(leg.length);
            // Any mode but WALK_DEFAULT gives driving segments, unlike the SDK, whose bus modes
            // give BusSegments.
            route.steps.add(mode == WALK_DEFAULT ? new WalkSegment(shapes, length, leg.road, leg.action)
                    : new DriveSegment(shapes, length, leg.road, leg.action));
        }
        List<Route> routes = new ArrayList<Route>();
        routes.add(route);
        return routes;
    }

    public LatLonPoint getStartPos() {
        return start;
    }

    public LatLonPoint getTargetPos() {
        return target;
    }

    /** Name of the place at the target, "终点" when none is within 200 metres. */
    public String getTargetPlace() {
        return targetPlace;
    }

    public int getStepCount() {
        return steps.size();
    }

    public Segment getStep(int index) {
        return steps.get(index);
    }

    public int getMode() {
        return mode;
    }
}
