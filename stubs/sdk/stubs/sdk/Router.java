/*
 * Part of the SDK stand-ins (AMap search route, AutoNavi TBT): a route planner over the roads of
 * stubs/data/places.json. Both ends are put on their nearest road; the shortest (or fastest) way
 * between them runs over the road network (roads meet where they share a point) and is cut into
 * legs, one a road, each with its shape, length, time and the turn that enters it.
 */
package stubs.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public final class Router {

    /** An end lies further than this from every road. */
    static final double MAX_ROAD_DISTANCE = 2000;

    /** Why no route was found: START_NO_ROAD, END_NO_ROAD or NO_PATH. */
    public static final class Failure extends Exception {
        public static final int START_NO_ROAD = 10, END_NO_ROAD = 11, NO_PATH = 0;
        public final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A stretch of one road between two of its points; a split one keeps its origin. */
    static final class Piece {
        final Places.Road road;
        final double[] a, b;
        final double length;
        final Piece origin;

        Piece(Places.Road road, double[] a, double[] b, Piece origin) {
            this.road = road;
            this.a = a;
            this.b = b;
            this.length = Places.distance(a[0], a[1], b[0], b[1]);
            this.origin = origin == null ? this : origin;
        }
    }

    public static final class Leg {
        public final String road;
        /** The turn that enters this leg ("" for the first), and its icon (see TBT). */
        public final String action;
        public final int icon;
        /** lat, lon pairs. */
        public final List<double[]> points = new ArrayList<double[]>();
        public double length, time;
        /** The stretches (links) this leg is made of. */
        public int links;

        Leg(String road, String action, int icon) {
            this.road = road;
            this.action = action;
            this.icon = icon;
        }
    }

    public static final class Path {
        public final List<Leg> legs = new ArrayList<Leg>();
        public double length, time;
        final Set<Piece> used = new HashSet<Piece>();

        /** Whether both run over the same roads. */
        public boolean sameWay(Path other) {
            return used.equals(other.used);
        }
    }

    private static List<Piece> network;

    private static synchronized List<Piece> network() {
        if (network == null) {
            List<Piece> pieces = new ArrayList<Piece>();
            for (Places.Road r : Places.get().roads) {
                for (int i = 1; i < r.points.length; i++) {
                    pieces.add(new Piece(r, r.points[i - 1], r.points[i], null));
                }
            }
            network = pieces;
        }
        return network;
    }

    /** Name of the road nearest to the point, or null when none is within reach. */
    public static String nearestRoad(double lat, double lon) {
        List<Piece> pieces = network();
        int i = nearest(pieces, lat, lon);
        return i < 0 ? null : pieces.get(i).road.name;
    }

    /** The cameras within 20 metres of the path. */
    public static List<Places.Camera> cameras(Path path) {
        List<Places.Camera> found = new ArrayList<Places.Camera>();
        for (Places.Camera c : Places.get().cameras) {
            for (Piece p : path.used) {
                double[] at = project(p, c.lat, c.lon);
                if (Places.distance(c.lat, c.lon, at[0], at[1]) < 20) {
                    found.add(c);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Plans a route. fastest weighs each stretch by its driving time, else by its length; the
     * stretches of avoid (a path found before) cost four times as much, which yields another way.
     */
    public static Path route(double fromLat, double fromLon, double toLat, double toLon, boolean fastest, Path avoid)
            throws Failure {
        List<Piece> pieces = new ArrayList<Piece>(network());
        double[] from = { fromLat, fromLon }, to = { toLat, toLon };
        double[] s = split(pieces, from);
        if (s == null) throw new Failure(Failure.START_NO_ROAD, "起点找不到道路");
        double[] e = split(pieces, to);
        if (e == null) throw new Failure(Failure.END_NO_ROAD, "终点找不到道路");

        Map<String, List<Object[]>> graph = new HashMap<String, List<Object[]>>();
        for (Piece p : pieces) {
            link(graph, key(p.a), new Object[] { p, Boolean.TRUE });
            link(graph, key(p.b), new Object[] { p, Boolean.FALSE });
        }
        // Dijkstra from s to e; prev holds the stretch that reached each point
        final Map<String, Double> cost = new HashMap<String, Double>();
        Map<String, Object[]> prev = new HashMap<String, Object[]>();
        PriorityQueue<Object[]> queue = new PriorityQueue<Object[]>(16, (x, y) -> Double.compare((Double) x[1], (Double) y[1]));
        cost.put(key(s), 0.0);
        queue.add(new Object[] { key(s), 0.0 });
        String target = key(e);
        while (!queue.isEmpty()) {
            Object[] head = queue.poll();
            String at = (String) head[0];
            double c = (Double) head[1];
            if (c > cost.get(at)) continue;
            if (at.equals(target)) break;
            List<Object[]> out = graph.get(at);
            if (out == null) continue;
            for (Object[] edge : out) {
                Piece p = (Piece) edge[0];
                boolean forward = (Boolean) edge[1];
                double w = fastest ? p.length / p.road.speed : p.length;
                if (avoid != null && avoid.used.contains(p.origin)) w *= 4;
                String next = key(forward ? p.b : p.a);
                Double known = cost.get(next);
                if (known == null || c + w < known) {
                    cost.put(next, c + w);
                    prev.put(next, edge);
                    queue.add(new Object[] { next, c + w });
                }
            }
        }
        if (!cost.containsKey(target)) throw new Failure(Failure.NO_PATH, "无法规划路线");

        List<Object[]> steps = new ArrayList<Object[]>();
        for (String at = target; prev.containsKey(at) && !at.equals(key(s)); ) {
            Object[] edge = prev.get(at);
            steps.add(edge);
            Piece p = (Piece) edge[0];
            at = key((Boolean) edge[1] ? p.a : p.b);
        }
        Collections.reverse(steps);
        return legs(steps, from, to, pieces.get(nearest(pieces, fromLat, fromLon)));
    }

    private static Path legs(List<Object[]> steps, double[] from, double[] to, Piece startPiece) {
        Path path = new Path();
        Leg leg = null;
        double lastHeading = 0, speed = startPiece.road.speed;
        for (Object[] edge : steps) {
            Piece p = (Piece) edge[0];
            boolean forward = (Boolean) edge[1];
            double[] a = forward ? p.a : p.b, b = forward ? p.b : p.a;
            double heading = Places.bearing(a[0], a[1], b[0], b[1]);
            if (leg == null) {
                leg = new Leg(p.road.name, "", 0);
                leg.points.add(from);
                add(leg, a, p.road.speed);
                path.legs.add(leg);
            } else if (!leg.road.equals(p.road.name)) {
                leg = turn(p.road.name, heading - lastHeading);
                leg.points.add(a);
                path.legs.add(leg);
            }
            add(leg, b, p.road.speed);
            lastHeading = heading;
            speed = p.road.speed;
            path.used.add(p.origin);
        }
        if (leg == null) {
            // both ends lie on the same spot of one road
            leg = new Leg(startPiece.road.name, "", 0);
            leg.points.add(from);
            path.legs.add(leg);
        }
        add(leg, to, speed);
        for (Leg l : path.legs) {
            path.length += l.length;
            path.time += l.time;
        }
        return path;
    }

    /** Extends the leg from its last point to b, unless that is under a metre. */
    private static void add(Leg leg, double[] b, double speed) {
        double[] a = leg.points.get(leg.points.size() - 1);
        double d = Places.distance(a[0], a[1], b[0], b[1]);
        if (d < 1) return;
        leg.points.add(b);
        leg.length += d;
        leg.time += d / speed;
        leg.links++;
    }

    private static Leg turn(String road, double delta) {
        delta = ((delta % 360) + 540) % 360 - 180;
        if (Math.abs(delta) < 30) return new Leg(road, "直行", 9);
        if (Math.abs(delta) >= 150) return new Leg(road, "掉头", 8);
        if (delta > 0) return delta < 60 ? new Leg(road, "向右前方行驶", 5) : new Leg(road, "右转", 3);
        return delta > -60 ? new Leg(road, "向左前方行驶", 4) : new Leg(road, "左转", 2);
    }

    /** Puts the point on its nearest stretch, splitting that stretch there; null if none is near. */
    private static double[] split(List<Piece> pieces, double[] pt) {
        int i = nearest(pieces, pt[0], pt[1]);
        if (i < 0) return null;
        Piece p = pieces.get(i);
        double[] at = project(p, pt[0], pt[1]);
        if (Places.distance(at[0], at[1], p.a[0], p.a[1]) < 1) return p.a;
        if (Places.distance(at[0], at[1], p.b[0], p.b[1]) < 1) return p.b;
        pieces.remove(i);
        pieces.add(new Piece(p.road, p.a, at, p.origin));
        pieces.add(new Piece(p.road, at, p.b, p.origin));
        return at;
    }

    private static int nearest(Collection<Piece> pieces, double lat, double lon) {
        int best = -1, i = 0;
        double bestDistance = MAX_ROAD_DISTANCE;
        for (Piece p : pieces) {
            double[] at = project(p, lat, lon);
            double d = Places.distance(lat, lon, at[0], at[1]);
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
            }
            i++;
        }
        return best;
    }

    static double[] project(Piece p, double lat, double lon) {
        return project(p.a, p.b, lat, lon);
    }

    /** The point of the line a-b nearest to lat, lon (on a local flat map, fine at city size). */
    public static double[] project(double[] a, double[] b, double lat, double lon) {
        double k = Math.cos(Math.toRadians(a[0]));
        double dx = (b[1] - a[1]) * k, dy = b[0] - a[0];
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : (((lon - a[1]) * k) * dx + (lat - a[0]) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        return new double[] { a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1]) };
    }

    private static String key(double[] pt) {
        return Math.round(pt[0] * 1e6) + ":" + Math.round(pt[1] * 1e6);
    }

    private static void link(Map<String, List<Object[]>> graph, String at, Object[] edge) {
        List<Object[]> out = graph.get(at);
        if (out == null) graph.put(at, out = new ArrayList<Object[]>());
        out.add(edge);
    }
}
