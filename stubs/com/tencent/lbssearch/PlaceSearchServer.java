/*
 * Answers place-search and reverse-geocoding requests with JSON built from places added through
 * addPlace, over an HTTP server bound to a free loopback port; start must run before url is handed
 * to the app, and close stops the server.
 */
package com.tencent.lbssearch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the map web service's place search (GET /ws/place/v1/search) and reverse geocoder
 * (GET /ws/geocoder/v1), which the app's nearby search (LocationHelper.searchWithHttp) and the
 * place search SDK (TencentSearch) ask. A local HTTP server on this machine: it holds the places
 * it is given and answers from them. A search gets those within boundary=nearby(lat,lng,radius)
 * or in boundary=region(city), whose name or address holds the keyword, nearest first, one page
 * of page_size at page_index. A point (location=lat,lng) gets the address of the nearest place
 * within {@link #POI_RADIUS} metres and, with get_poi=1, the places within it, nearest first. The
 * app asks it where the setting map.webservice.url points (see {@link #SETTING}).
 */
public class PlaceSearchServer implements AutoCloseable {
    /** The system property that holds the web service's address. */
    public static final String SETTING = "map.webservice.url";

    /** How far from a point its address and the places around it are looked for, in metres. */
    public static final int POI_RADIUS = 1000;

    private static final Pattern NEARBY = Pattern.compile("nearby\\(([-\\d.]+),([-\\d.]+),(\\d+)\\)");
    private static final Pattern REGION = Pattern.compile("region\\(([^,)]+)(,\\d)?\\)");

    private static class Place {
        String title;
        String address;
        String city;
        double lat;
        double lng;
    }

    private final List<Place> places = Collections.synchronizedList(new ArrayList<Place>());
    private final HttpServer server;

    private PlaceSearchServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ws/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The key parameter and any other unknown parameter are ignored, so requests
                // without a key succeed here, whereas the map web service rejects them with a
                // nonzero status.
                Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
                String path = exchange.getRequestURI().getPath();
                JSONObject answer = path.startsWith("/ws/place/v1/search") ? search(params)
                        : path.startsWith("/ws/geocoder/v1") ? reverseGeocode(params) : error(404, "no such service");
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
    }

    /** Starts a server on a free port of this machine. */
    public static PlaceSearchServer start() throws IOException {
        PlaceSearchServer placeServer = new PlaceSearchServer();
        placeServer.server.start();
        return placeServer;
    }

    /** The address to give the setting, e.g. http://127.0.0.1:41234. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addPlace(String title, String address, String city, double lat, double lng) {
        Place place = new Place();
        place.title = title;
        place.address = address;
        place.city = city;
        place.lat = lat;
        place.lng = lng;
        places.add(place);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static double distance(Place place, double lat, double lng) {
        float[] result = new float[1];
        android.location.Location.distanceBetween(lat, lng, place.lat, place.lng, result);
        return result[0];
    }

    private static JSONObject error(int status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The held places within radius metres of the point, nearest first. */
    private List<Place> near(final double lat, final double lng, int radius) {
        List<Place> found = new ArrayList<Place>();
        synchronized (places) {
            for (Place place : places) {
                if (distance(place, lat, lng) <= radius) {
                    found.add(place);
                }
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
            }
        });
        return found;
    }

    private static JSONObject location(double lat, double lng) throws JSONException {
        return new JSONObject().put("lat", lat).put("lng", lng);
    }

    private JSONObject reverseGeocode(Map<String, String> params) {
        String[] point = params.get("location") == null ? new String[0] : params.get("location").split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(point[0]);
            lng = Double.parseDouble(point[1]);
        } catch (RuntimeException e) {
            return error(310, "location is missing or wrong");
        }
        List<Place> around = near(lat, lng, POI_RADIUS);
        Place nearest = around.isEmpty() ? null : around.get(0);
        try {
            JSONObject result = new JSONObject()
                    .put("location", location(lat, lng))
                    .put("address", nearest == null ? "" : nearest.address)
                    .put("address_component", new JSONObject()
                            .put("city", nearest == null ? "" : nearest.city)
                            .put("street", nearest == null ? "" : nearest.address))
                    .put("ad_info", new JSONObject().put("location", location(lat, lng)));
            if ("1".equals(params.get("get_poi"))) {
                JSONArray pois = new JSONArray();
                for (Place place : around) {
                    pois.put(new JSONObject()
                            .put("title", place.title)
                            .put("address", place.address)
                            .put("location", location(place.lat, place.lng))
                            .put("_distance", distance(place, lat, lng)));
                }
                result.put("pois", pois);
            }
            return new JSONObject().put("status", 0).put("message", "query ok").put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject search(Map<String, String> params) {
        String boundary = params.get("boundary");
        Matcher nearby = NEARBY.matcher(boundary == null ? "" : boundary);
        Matcher region = REGION.matcher(boundary == null ? "" : boundary);
        boolean isNearby = nearby.matches();
        if (!isNearby && !region.matches()) {
            return error(348, "boundary is missing or wrong");
        }
        int pageSize;
        int pageIndex;
        try {
            // page_size has no upper limit here, while the web service caps one page at 20
            // results.
            pageSize = params.containsKey("page_size") ? Integer.parseInt(params.get("page_size")) : 10;
            pageIndex = params.containsKey("page_index") ? Integer.parseInt(params.get("page_index")) : 1;
        } catch (NumberFormatException e) {
            return error(310, "page_size or page_index is not a number");
        }
        if (pageSize < 1 || pageIndex < 1) {
            return error(310, "page_size and page_index start at 1");
        }
        final double lat = isNearby ? Double.parseDouble(nearby.group(1)) : 0;
        final double lng = isNearby ? Double.parseDouble(nearby.group(2)) : 0;
        int radius = isNearby ? Integer.parseInt(nearby.group(3)) : 0;
        String keyword = params.get("keyword") == null ? "" : params.get("keyword").toLowerCase(Locale.ROOT);

        List<Place> found = new ArrayList<Place>();
        List<Place> candidates;
        if (isNearby) {
            candidates = near(lat, lng, radius);
        } else {
            synchronized (places) {
                candidates = new ArrayList<Place>(places);
            }
        }
        for (Place place : candidates) {
            // The digit after the city in region(city,n) is matched but ignored, and the city test
            // is a plain substring check; the web service uses that digit to decide whether
            // results may come from outside the city.
            boolean inBoundary = isNearby || place.city.contains(region.group(1));
            // Matching is a case-folded substring test on title or address with no relevance
            // ranking, so an empty or missing keyword matches every place, whereas the web service
            // requires a keyword.
            boolean named = place.title.toLowerCase(Locale.ROOT).contains(keyword)
                    || place.address.toLowerCase(Locale.ROOT).contains(keyword);
            if (inBoundary && named) {
                found.add(place);
            }
        }
        try {
            JSONArray data = new JSONArray();
            for (int i = (pageIndex - 1) * pageSize; i < found.size() && i < pageIndex * pageSize; i++) {
                Place place = found.get(i);
                JSONObject item = new JSONObject()
                        .put("title", place.title)
                        .put("address", place.address)
                        .put("location", location(place.lat, place.lng))
                        .put("ad_info", new JSONObject().put("city", place.city));
                if (isNearby) {
                    item.put("_distance", distance(place, lat, lng));
                }
                data.put(item);
            }
            return new JSONObject().put("status", 0).put("message", "query ok").put("count", found.size()).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
