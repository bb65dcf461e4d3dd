package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK's manager: fixes come from android.location's
 * LocationManager, addresses from the place search's reverse geocoding (the map web service)
 * where the request level asks for them. As the SDK does, a request is also answered at its
 * interval with the device's latest fix, so a request made after the device last moved learns
 * where it is.
 */
public class TencentLocationManager {
    /** requestLocationUpdates: started. */
    public static final int REQUEST_OK = 0;
    /** requestLocationUpdates: the device has no enabled location provider. */
    public static final int REQUEST_NO_PROVIDER = 1;
    /** requestLocationUpdates: the location permission is missing. */
    public static final int REQUEST_NO_PERMISSION = 2;

    private static TencentLocationManager sInstance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<TencentLocationListener, LocationListener>();
    private final Map<TencentLocationListener, Runnable> reports = new HashMap<TencentLocationListener, Runnable>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context);
        }
        return sInstance;
    }

    /** Fixes are reported as android.location gives them, whatever the type. */
    public void setCoordinateType(int coordinateType) {
    }

    public synchronized int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        if (locationManager == null) {
            return REQUEST_NO_PROVIDER;
        }
        List<String> providers = locationManager.getProviders(true);
        if (providers.isEmpty()) {
            return REQUEST_NO_PROVIDER;
        }
        String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : providers.get(0);
        removeUpdates(listener);
        LocationListener systemListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(toTencentLocation(location, request), TencentLocation.ERROR_OK, "OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, "");
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0, systemListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            return REQUEST_NO_PERMISSION;
        }
        listeners.put(listener, systemListener);
        final String reported = provider;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                Location latest = null;
                try {
                    latest = locationManager.getLastKnownLocation(reported);
                } catch (SecurityException e) {
                    // no fix without the permission
                }
                if (latest != null) {
                    listener.onLocationChanged(toTencentLocation(latest, request), TencentLocation.ERROR_OK, "OK");
                }
                synchronized (TencentLocationManager.this) {
                    if (reports.get(listener) == this) {
                        handler.postDelayed(this, Math.max(request.getInterval(), 100L));
                    }
                }
            }
        };
        reports.put(listener, report);
        handler.postDelayed(report, Math.max(request.getInterval(), 100L));
        return REQUEST_OK;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        Runnable report = reports.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
        LocationListener systemListener = listeners.remove(listener);
        if (systemListener != null) {
            locationManager.removeUpdates(systemListener);
        }
    }

    /**
     * The fix, with the address that the place search's reverse geocoding gives for it (asked
     * before the fix is handed on) when the request level asks for one: its components, the
     * address line and, as the place's name, the nearest place around it.
     */
    private TencentLocation toTencentLocation(Location location, TencentLocationRequest request) {
        Address address = null;
        if (request.getRequestLevel() > TencentLocationRequest.REQUEST_LEVEL_GEO) {
            try {
                Geo2AddressResultObject.ReverseAddressResult found = TencentSearch.reverseGeocode(new Geo2AddressParam()
                        .location(new com.tencent.lbssearch.object.Location((float) location.getLatitude(), (float) location.getLongitude()))
                        .get_poi(true)).result;
                address = new Address(Locale.getDefault());
                address.setAdminArea(found.address_component.province);
                address.setLocality(found.address_component.city);
                address.setSubLocality(found.address_component.district);
                address.setThoroughfare(found.address_component.street);
                address.setSubThoroughfare(found.address_component.street_number);
                address.setAddressLine(0, found.address);
                if (found.pois != null && !found.pois.isEmpty()) {
                    address.setFeatureName(found.pois.get(0).title);
                }
            } catch (Exception e) {
                // no address for this fix
            }
        }
        return new SystemLocation(location, address);
    }
}
