/*
 * Stand-in for the AMap web service's input tips (the REST call that unnamed.AmapUrls names,
 * /v3/assistant/inputtips): the real service is outside and can't be reached. A small HTTP server
 * on 127.0.0.1, port 80 as in the app's URL (stubs/hosts maps the service's host here), that
 * answers from the places of stubs/data/places.json: the places whose name or type holds the
 * keywords, nearest first when a location ("lon,lat") is given, at most 10, in the service's JSON
 * form ({"status","info","count","tips":[{"name","district","address","location"}]}).
 * Started by the tests and the run command next to the backend stand-in.
 */
package stubs.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class InputTipsServer {

    public static final int PORT = 80;
    public static final String PATH = "/v3/assistant/inputtips";
    /** The service answers at most this many tips. */
    static final int MAX_TIPS = 10;

    private static HttpServer server;

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 20);
            s.createContext(PATH, InputTipsServer::serve);
            s.start();
            server = s;
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        JSONObject reply = tips(query(exchange.getRequestURI().getRawQuery()));
        byte[] body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to a query with the parameters keywords and (optional) location "lon,lat". */
    static JSONObject tips(Map<String, String> params) {
        JSONObject reply = new JSONObject(true);
        // Only keywords and location are read: the key the real service demands is never checked,
        // and its city and type filters are ignored.
        String keywords = params.get("keywords");
        if (keywords == null || keywords.trim().isEmpty()) {
            reply.put("status", "0");
            reply.put("info", "INVALID_PARAMS");
            reply.put("infocode", "20000");
            return reply;
        }
        final String key = keywords.trim().toLowerCase(Locale.ROOT);
        List<Places.Place> found = new ArrayList<Places.Place>();
        for (Places.Place p : Places.get().places) {
            if (p.name.toLowerCase(Locale.ROOT).contains(key) || key.equals(p.type)) {
                found.add(p);
            }
        }
        String location = params.get("location");
        if (location != null && location.contains(",")) {
            String[] lonLat = location.split(",");
            final double lon = Double.parseDouble(lonLat[0]), lat = Double.parseDouble(lonLat[1]);
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(Places.distance(lat, lon, a.lat, a.lon), Places.distance(lat, lon, b.lat, b.lon));
                }
            });
        }
        JSONArray tips = new JSONArray();
        for (Places.Place p : found.subList(0, Math.min(MAX_TIPS, found.size()))) {
            JSONObject tip = new JSONObject(true);
            tip.put("name", p.name);
            tip.put("district", p.province.equals(p.city) ? p.city + p.district : p.province + p.city + p.district);
            tip.put("address", p.address);
            tip.put("location", p.lon + "," + p.lat);
            tips.add(tip);
        }
        reply.put("status", "1");
        reply.put("count", String.valueOf(tips.size()));
        reply.put("info", "OK");
        reply.put("infocode", "10000");
        reply.put("tips", tips);
        return reply;
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }
}
