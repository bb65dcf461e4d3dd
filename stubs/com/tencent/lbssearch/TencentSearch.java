/*
 * Answers each lookup on one background thread shared by all instances and posts the result to the
 * main looper. Keyword search and reverse geocoding ask the map web service, but without the
 * developer key that the SDK sends and the service demands. Geocoding never reaches the web
 * service here.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Tencent place search SDK: keyword search and reverse geocoding answered by
 * the map web service (stood in for by PlaceSearchServer), geocoding by android.location's
 * Geocoder, off the main thread, the answer delivered on it. Where the device has no geocoder,
 * or the lookup fails, the listener's onFailure is called.
 */
public class TencentSearch {
    /** The status a failure carries when no answer came: the geocoder or the web service failed. */
    public static final int STATUS_FAILED = -1;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    private interface Lookup {
        BaseObject run() throws Exception;
    }

    /** A failure the web service answered, with its status. */
    private static class SearchException extends Exception {
        final int status;

        SearchException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private Geocoder geocoder() {
        if (!Geocoder.isPresent()) {
            throw new IllegalStateException("no geocoder on this device");
        }
        return new Geocoder(context);
    }

    private void answer(final Lookup lookup, final HttpResponseListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BaseObject result = null;
                Throwable error = null;
                try {
                    result = lookup.run();
                } catch (Exception e) {
                    error = e;
                }
                final BaseObject answer = result;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onFailure(failure instanceof SearchException ? ((SearchException) failure).status : STATUS_FAILED,
                                    failure.getMessage(), failure);
                        } else {
                            listener.onSuccess(200, answer);
                        }
                    }
                });
            }
        });
    }

    /** GETs the web service's answer; a status other than 0 is a failure with that status. */
    private static JSONObject ask(String pathAndQuery) throws Exception {
        // The query carries no key parameter, unlike the SDK, which adds the key from the app's
        // settings. The map.webservice.url system property can move the base address, for example
        // to a local server.
        URL url = new URL(System.getProperty("map.webservice.url", "https://apis.map.qq.com") + pathAndQuery);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        JSONObject json;
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
        if (json.getInt("status") != 0) {
            throw new SearchException(json.getInt("status"), json.optString("message"));
        }
        return json;
    }

    private static Location location(JSONObject item) throws Exception {
        JSONObject location = item.getJSONObject("location");
        return new Location((float) location.getDouble("lat"), (float) location.getDouble("lng"));
    }

    private static Location toLocation(Address address) {
        return new Location((float) address.getLatitude(), (float) address.getLongitude());
    }

    /**
     * Asks the map web service's reverse geocoder (at the setting map.webservice.url) for the
     * address at the point and, if asked, the places around it.
     */
    public void geo2address(final Geo2AddressParam param, HttpResponseListener listener) {
        answer(new Lookup() {
            @Override
            public BaseObject run() throws Exception {
                return reverseGeocode(param);
            }
        }, listener);
    }

    /**
     * The reverse geocoder's answer, asked on the calling thread (the location stand-in names a
     * fix's address with it); a failure throws.
     */
    public static Geo2AddressResultObject reverseGeocode(Geo2AddressParam param) throws Exception {
        JSONObject json = ask("/ws/geocoder/v1/?location=" + param.location.lat + "," + param.location.lng
                + "&get_poi=" + (param.getPoi ? 1 : 0)).getJSONObject("result");
        JSONObject component = json.getJSONObject("address_component");
        Geo2AddressResultObject.ReverseAddressResult result = new Geo2AddressResultObject.ReverseAddressResult();
        result.address = json.optString("address");
        result.address_component.nation = component.optString("nation");
        result.address_component.province = component.optString("province");
        result.address_component.city = component.optString("city");
        result.address_component.district = component.optString("district");
        result.address_component.street = component.optString("street");
        result.address_component.street_number = component.optString("street_number");
        // This is the asked point itself; the answer's own ad_info is never read.
        result.ad_info.location = param.location;
        JSONArray pois = json.optJSONArray("pois");
        if (pois != null) {
            result.pois = new ArrayList<Geo2AddressResultObject.ReverseAddressResult.Poi>();
            for (int i = 0; i < pois.length(); i++) {
                JSONObject item = pois.getJSONObject(i);
                Geo2AddressResultObject.ReverseAddressResult.Poi poi = new Geo2AddressResultObject.ReverseAddressResult.Poi();
                poi.title = item.getString("title");
                poi.address = item.getString("address");
                poi.location = location(item);
                result.pois.add(poi);
            }
        }
        Geo2AddressResultObject object = new Geo2AddressResultObject();
        object.result = result;
        return object;
    }

    public void address2geo(final Address2GeoParam param, HttpResponseListener listener) {
        answer(new Lookup() {
            @Override
            public BaseObject run() throws Exception {
                // Geocoding goes through Android's Geocoder and keeps only its first match, where
                // the SDK asks the web service. On a device without a geocoder, geocoder() throws,
                // so the listener gets onFailure with STATUS_FAILED.
                List<Address> addresses = geocoder().getFromLocationName(param.address, 1);
                Address2GeoResultObject object = new Address2GeoResultObject();
                if (addresses != null && !addresses.isEmpty()) {
                    object.result = new Address2GeoResultObject.Address2GeoResult();
                    object.result.location = toLocation(addresses.get(0));
                }
                return object;
            }
        }, listener);
    }

    /**
     * Asks the map web service's place search (at the setting map.webservice.url) for the keyword
     * within the boundary, and hands back the requested page. A status other than 0 is a failure
     * with that status.
     */
    public void search(final SearchParam param, HttpResponseListener listener) {
        answer(new Lookup() {
            @Override
            public BaseObject run() throws Exception {
                String boundary;
                if (param.boundary instanceof SearchParam.Nearby) {
                    SearchParam.Nearby nearby = (SearchParam.Nearby) param.boundary;
                    boundary = String.format(Locale.ROOT, "nearby(%f,%f,%d)", nearby.point.lat, nearby.point.lng, nearby.r);
                } else {
                    boundary = "region(" + ((SearchParam.Region) param.boundary).poi + ",0)";
                }
                JSONObject json = ask("/ws/place/v1/search?keyword=" + URLEncoder.encode(param.keyword, "UTF-8")
                        + "&boundary=" + URLEncoder.encode(boundary, "UTF-8")
                        + "&page_size=" + param.pageSize + "&page_index=" + param.pageIndex);
                JSONArray data = json.getJSONArray("data");
                SearchResultObject object = new SearchResultObject();
                object.data = new ArrayList<SearchResultObject.SearchResultData>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    SearchResultObject.SearchResultData result = new SearchResultObject.SearchResultData();
                    result.title = item.getString("title");
                    result.address = item.getString("address");
                    result.location = location(item);
                    object.data.add(result);
                }
                return object;
            }
        }, listener);
    }
}
