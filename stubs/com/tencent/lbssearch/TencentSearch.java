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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Tencent place search SDK: geocoding, reverse geocoding and keyword search
 * answered by android.location's Geocoder off the main thread, the answer delivered on it. Where
 * the device has no geocoder, or it fails, the listener's onFailure is called.
 */
public class TencentSearch {
    /** The status a failure carries: the geocoder is missing or failed. */
    public static final int STATUS_GEOCODER_FAILED = -1;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    private interface Lookup {
        BaseObject run(Geocoder geocoder) throws Exception;
    }

    private void answer(final Lookup lookup, final HttpResponseListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BaseObject result = null;
                Throwable error = null;
                if (!Geocoder.isPresent()) {
                    error = new IllegalStateException("no geocoder on this device");
                } else {
                    try {
                        result = lookup.run(new Geocoder(context));
                    } catch (Exception e) {
                        error = e;
                    }
                }
                final BaseObject answer = result;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onFailure(STATUS_GEOCODER_FAILED, failure.getMessage(), failure);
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
            public BaseObject run(Geocoder geocoder) throws Exception {
                List<Address> addresses = geocoder.getFromLocation(param.location.lat, param.location.lng, 1);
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
            public BaseObject run(Geocoder geocoder) throws Exception {
                List<Address> addresses = geocoder.getFromLocationName(param.address, 1);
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
     * Asks the geocoder for the keyword (with the region's name, if one is given) and hands back
     * the requested page of what it finds.
     */
    public void search(final SearchParam param, HttpResponseListener listener) {
        answer(new Lookup() {
            @Override
            public BaseObject run(Geocoder geocoder) throws Exception {
                String query = param.keyword;
                if (param.boundary instanceof SearchParam.Region && ((SearchParam.Region) param.boundary).poi != null) {
                    query = query + " " + ((SearchParam.Region) param.boundary).poi;
                }
                int page = Math.max(param.pageIndex, 1);
                List<Address> addresses = geocoder.getFromLocationName(query, page * param.pageSize);
                SearchResultObject object = new SearchResultObject();
                object.data = new ArrayList<SearchResultObject.SearchResultData>();
                if (addresses != null) {
                    for (int i = (page - 1) * param.pageSize; i < addresses.size(); i++) {
                        Address address = addresses.get(i);
                        SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
                        data.title = address.getFeatureName();
                        data.address = addressLine(address);
                        data.location = toLocation(address);
                        object.data.add(data);
                    }
                }
                return object;
            }
        }, listener);
    }
}
