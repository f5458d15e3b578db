/*
 * Part of the SDK stand-ins (AMap search, AMap services geocoder, AMap offline maps, AutoNavi TBT):
 * the data they share, read once from stubs/data/places.json on the class path (cities, places,
 * roads, speed cameras), and the plain geometry they need.
 */
package stubs.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Parses /places.json from the class path on the first get() call and keeps the result for the
 * rest of the JVM's life; each nested type copies the fields of one JSON object, and nearest,
 * distance and bearing work on latitude and longitude in degrees.
 */
public final class Places {

    public static final class City {
        public final String name, code, version;
        public final long size;

        City(JSONObject o) {
            name = o.getString("name");
            code = o.getString("code");
            version = o.getString("version");
            size = o.getLongValue("size");
        }
    }

    public static final class Place {
        public final String name, type, address, tel, province, city, district;
        public final double lat, lon;

        Place(JSONObject o) {
            name = o.getString("name");
            type = o.getString("type");
            address = o.getString("address");
            tel = o.getString("tel");
            province = o.getString("province");
            city = o.getString("city");
            district = o.getString("district");
            lat = o.getDoubleValue("lat");
            lon = o.getDoubleValue("lon");
        }
    }

    public static final class Road {
        public final String name;
        /** Speed in metres per second. */
        public final double speed;
        /** lat, lon pairs. */
        public final double[][] points;

        Road(JSONObject o) {
            name = o.getString("name");
            // The file's speed is divided by 3.6, so 36 there becomes 10 metres per second.
            speed = o.getDoubleValue("speed") / 3.6;
            JSONArray pts = o.getJSONArray("points");
            points = new double[pts.size()][];
            for (int i = 0; i < points.length; i++) {
                JSONArray p = pts.getJSONArray(i);
                points[i] = new double[] { p.getDoubleValue(0), p.getDoubleValue(1) };
            }
        }
    }

    public static final class Camera {
        public final double lat, lon;
        public final int type, speed;

        Camera(JSONObject o) {
            lat = o.getDoubleValue("lat");
            lon = o.getDoubleValue("lon");
            type = o.getIntValue("type");
            speed = o.getIntValue("speed");
        }
    }

    public final List<City> cities = new ArrayList<City>();
    public final List<Place> places = new ArrayList<Place>();
    public final List<Road> roads = new ArrayList<Road>();
    public final List<Camera> cameras = new ArrayList<Camera>();

    private static Places data;

    public static synchronized Places get() {
        if (data == null) {
            try (InputStream in = Places.class.getResourceAsStream("/places.json")) {
                JSONObject o = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                Places p = new Places();
                for (Object c : o.getJSONArray("cities")) p.cities.add(new City((JSONObject) c));
                for (Object c : o.getJSONArray("places")) p.places.add(new Place((JSONObject) c));
                for (Object c : o.getJSONArray("roads")) p.roads.add(new Road((JSONObject) c));
                for (Object c : o.getJSONArray("cameras")) p.cameras.add(new Camera((JSONObject) c));
                data = p;
            } catch (IOException e) {
                throw new IllegalStateException("places.json", e);
            }
        }
        return data;
    }

    public City city(String name) {
        for (City c : cities) {
            if (c.name.equals(name)) return c;
        }
        return null;
    }

    /** The places within maxDistance metres of the point, nearest first, at most max of them. */
    public List<Place> nearest(final double lat, final double lon, double maxDistance, int max) {
        List<Place> found = new ArrayList<Place>();
        for (Place p : places) {
            if (distance(lat, lon, p.lat, p.lon) <= maxDistance) found.add(p);
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon));
            }
        });
        return found.size() > max ? new ArrayList<Place>(found.subList(0, max)) : found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        // Haversine formula with an Earth radius of 6371 km; the min stops rounding from pushing
        // the asin argument past 1.
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Heading from the first point to the second, in degrees clockwise from north (0-360). */
    public static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }
}
