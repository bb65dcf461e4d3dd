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
 * Stand-in for the Tencent place search SDK: geocoding and reverse geocoding answered by
 * android.location's Geocoder, keyword search by the map web service's place search (stood in
 * for by PlaceSearchServer), off the main thread, the answer delivered on it. Where the device
 * has no geocoder, or the lookup fails, the listener's onFailure is called.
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

    private static Location toLocation(Address address) {
        return new Location((float) address.getLatitude(), (float) address.getLongitude());
    }

    private static String addressLine(Address address) {
        return address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0);
    }

    public void geo2address(final Geo2AddressParam param, HttpResponseListener listener) {
        answer(new Lookup() {
            @Override
            public BaseObject run() throws Exception {
                List<Address> addresses = geocoder().getFromLocation(param.location.lat, param.location.lng, 1);
                if (addresses == null || addresses.isEmpty()) {
                    throw new IllegalStateException("no address at " + param.location);
                }
                Address address = addresses.get(0);
                Geo2AddressResultObject.ReverseAddressResult result = new Geo2AddressResultObject.ReverseAddressResult();
                result.address = addressLine(address);
                result.address_component.nation = address.getCountryName();
                result.address_component.province = address.getAdminArea();
                result.address_component.city = address.getLocality();
                result.address_component.district = address.getSubLocality();
                result.address_component.street = address.getThoroughfare();
                result.address_component.street_number = address.getSubThoroughfare();
                result.ad_info.location = param.location;
                // the geocoder names no places around a point
                result.pois = param.getPoi ? new ArrayList<Geo2AddressResultObject.ReverseAddressResult.Poi>() : null;
                Geo2AddressResultObject object = new Geo2AddressResultObject();
                object.result = result;
                return object;
            }
        }, listener);
    }

    public void address2geo(final Address2GeoParam param, HttpResponseListener listener) {
        answer(new Lookup() {
            @Override
            public BaseObject run() throws Exception {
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
                String url = System.getProperty("map.webservice.url", "https://apis.map.qq.com") + "/ws/place/v1/search?keyword="
                        + URLEncoder.encode(param.keyword, "UTF-8") + "&boundary=" + URLEncoder.encode(boundary, "UTF-8")
                        + "&page_size=" + param.pageSize + "&page_index=" + param.pageIndex;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
                JSONArray data = json.getJSONArray("data");
                SearchResultObject object = new SearchResultObject();
                object.data = new ArrayList<SearchResultObject.SearchResultData>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject location = item.getJSONObject("location");
                    SearchResultObject.SearchResultData result = new SearchResultObject.SearchResultData();
                    result.title = item.getString("title");
                    result.address = item.getString("address");
                    result.location = new Location((float) location.getDouble("lat"), (float) location.getDouble("lng"));
                    object.data.add(result);
                }
                return object;
            }
        }, listener);
    }
}
