/*
 * Gets one position per addListener call. It picks the network provider when it is enabled, else
 * GPS, asks for a single update on the main looper and posts a timeout on the main handler, tagged
 * with the platform listener. Whichever comes first cancels the other: a fix removes the timeout
 * and stops updates, and the timeout stops updates and reports STATUS_TIMEOUT. With no enabled
 * provider or no permission, the listener hears STATUS_TIMEOUT at once.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * One fix of the device's position from the platform's location service (the network provider,
 * else GPS) for each listener added. A listener hears the fix, or status 2 when none came within
 * the timeout, and is then dropped.
 */
public class LocationHelper2 {

    public interface LocationListener {
        void onStatusChanged(int status);

        void onLocationUpdate(Location location);
    }

    /**
     * The only status reported. It covers no provider, no permission and no fix in time alike.
     */
    public static final int STATUS_TIMEOUT = 2;
    private static final long TIMEOUT_MS = 15 * 1000;
    private static final LocationHelper2 instance = new LocationHelper2();

    /**
     * Shared by every request. Each timeout is tagged with its own platform listener, so requests
     * can cancel their timeouts separately.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LocationHelper2 getInstance() {
        return instance;
    }

    @SuppressWarnings("MissingPermission")
    public void addListener(final LocationListener listener) {
        final LocationManager manager = (LocationManager) AppUtils.appContext.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as having no providers; getProviders(true) lists only
        // the providers that are enabled.
        List<String> providers = manager == null ? new ArrayList<String>() : manager.getProviders(true);
        final String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            listener.onStatusChanged(STATUS_TIMEOUT);
            return;
        }
        final android.location.LocationListener platformListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Removes only the timeout posted with this platform listener as its token; other
                // requests' timeouts stay.
                handler.removeCallbacksAndMessages(this);
                manager.removeUpdates(this);
                listener.onLocationUpdate(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // The fix arrives on the main looper, the same thread as the handler, so the fix and
            // the timeout never run at the same time.
            manager.requestSingleUpdate(provider, platformListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            LogUtil.warn("LocationHelper2", "no location permission", e);
            listener.onStatusChanged(STATUS_TIMEOUT);
            return;
        }
        // Runs on the uptime clock: with uptime at 100000 ms, the timeout fires at 115000 ms
        // unless a fix removes it first.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Stops the pending request so that a late fix never reaches a listener that was
                // already told of the timeout.
                manager.removeUpdates(platformListener);
                listener.onStatusChanged(STATUS_TIMEOUT);
            }
        }, platformListener, android.os.SystemClock.uptimeMillis() + TIMEOUT_MS);
    }
}
