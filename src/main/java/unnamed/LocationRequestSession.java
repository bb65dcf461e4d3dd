/*
 * Runs a location request through the Tencent location SDK and reports one settled fix to the
 * caller. It registers for updates at the configured interval, watches each fix until its accuracy
 * repeats enough times or a cap on callbacks is reached, then unregisters and passes that last fix
 * on. Instances come only from fromConfig, and requestLocationWithPermission adds a runtime
 * permission check in front of startLocationRequest. The counters used by onLocationChanged are
 * cleared by reset, which runs both when a request starts and when it finishes, so each request
 * counts from zero.
 */
package unnamed;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zhengwu.wuhan.R;

public class LocationRequestSession implements TencentLocationListener {

    /**
     * onSessionStarted receives 1 when registration worked, and onLocationResult receives either
     * the settled fix or a null location carrying the registration error code.
     */
    public interface LocationCallback {
        void onSessionStarted(int resultCode);

        public void onLocationResult(TencentLocation location, int desc,
                String reason);
    }

    /**
     * With the defaults, a session ends after five repeats of the same accuracy or after 20 fixes,
     * and updates are requested every 100 ms.
     */
    public static class RequestConfig {
        public int stableTimes = 5;
        public int maxCallbacks = 20;
        public long interval = 100L;
    }

    private TencentLocationManager locationManager = null;
    private boolean listening = false;
    private LocationCallback callback = null;
    /**
     * The value -1 means no fix has been seen yet, so the first fix sets the baseline instead of
     * counting as a repeat.
     */
    private float lastAccuracy = -1;
    /**
     * Counts consecutive fixes whose accuracy equals the one before, and drops back to 0 whenever
     * the accuracy changes.
     */
    private int accuracyStableTimes = 0;

    private int callbackCount = 0;

    private RequestConfig config = new RequestConfig();
    /**
     * reset does not clear this, so the first distance logged in a new request is measured from
     * the last fix of the previous one. The value is used only for logging.
     */
    private TencentLocation lastLocation = null;

    private LocationRequestSession() {
        locationManager = TencentLocationManager.getInstance(AppContext.appContext);
    }

    /**
     * The three fields are copied, so changing the caller's config afterwards has no effect on
     * this session.
     */
    public static LocationRequestSession fromConfig(RequestConfig config) {
        LocationRequestSession s = new LocationRequestSession();
        s.config.stableTimes = config.stableTimes;
        s.config.maxCallbacks = config.maxCallbacks;
        s.config.interval = config.interval;
        return s;
    }
    
    public void setCoordinateType(int type) {
        locationManager.setCoordinateType(type);
    }

    /**
     * If permission is denied, only a toast is shown and the callback is never invoked.
     */
    public void requestLocationWithPermission(final LocationCallback targetCallback) {
        PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean result) {
                if (result) {
                    startLocationRequest(targetCallback);
                } else {
                    ToastUtil.showToast(R.string.running_permission_location, 1);
                }
            }
        };
        PermissionHelper.requestLocationPermission(permissionCallback);
    }

    public void startLocationRequest(LocationCallback callback) {
        Logger2.info("RequestLocationSession", "requestSelfLocation interval: " + config.interval + " stable times: " + config.stableTimes 
                + " max cb times: " + config.maxCallbacks);

        this.callback = callback;
        // The callback is stored and the counters are cleared before registering, so no counts
        // from an earlier session carry over into the first new fix.
        reset();

        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(4);
        request.setInterval(config.interval);
        if (listening) {
            locationManager.removeUpdates(this);
        }
        int error = locationManager.requestLocationUpdates(request,
                this);

        // The callback gets 1 only when requestLocationUpdates succeeded; otherwise it is given the
        // error code as a result with no location, posted like any result, after the caller has
        // marked the request as running.
        listening = error == 0;
        if (this.callback != null) {
            if (listening) {
                this.callback.onSessionStarted(1);
            } else {
                final LocationCallback target = this.callback;
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onLocationResult(null, error, "requestLocationUpdates error: " + error);
                    }
                });
            }
        }
        Logger2.info("RequestLocationSession", "error: " + error);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Every fix counts here, even one whose accuracy changed, and this count is what enforces
        // maxCallbacks.
        callbackCount++;
        float accuracy = location.getAccuracy();

        double distance = null == lastLocation ? -1.0 : DistanceUtil
                .distance(lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        location.getLatitude(), location.getLongitude());
        lastLocation = location;
        Logger2.info("RequestLocationSession",
                "onLocationChanged location: "
                        + LocationFormatter
                                .formatTencentLocation(location)
                        + " distance: " + distance + " cb times: "
                        + callbackCount);
        if (lastAccuracy == -1) {
            Logger2.info("RequestLocationSession",
                    "onLocationChanged mLastAccuracy == -1 init");
            lastAccuracy = accuracy;
        } else if (accuracy == lastAccuracy) {
            accuracyStableTimes++;
            Logger2.info("RequestLocationSession",
                    "onLocationChanged accuracy stable mAccuracyStableTimes: "
                            + accuracyStableTimes);
        } else {
            Logger2.info("RequestLocationSession",
                    "onLocationChanged accuracy changed");
            lastAccuracy = accuracy;
            accuracyStableTimes = 0;
        }

        // With the defaults, fix 1 sets the baseline at, say, 10.0. Fixes 2 to 6 at 10.0 raise the
        // stable count to 5, so the sixth fix ends the session. If the accuracy keeps changing,
        // the 20th fix ends it instead.
        if (accuracyStableTimes >= config.stableTimes || callbackCount >= config.maxCallbacks) {
            Logger2.info("RequestLocationSession",
                    "onLocationChanged callback count is over, cancel listener");
            // Updates are removed and state is cleared before the callback runs, so the callback
            // can start a new request on this session from a clean state.
            locationManager.removeUpdates(this);
            listening = false;
            reset();
            if (callback != null) {
                // An incomplete address only logs a warning. The fix is still delivered, along
                // with the error code and reason exactly as the SDK supplied them.
                if (StringUtils.isBlankOrNull(location.getCity())
                        || StringUtils.isBlankOrNull(location
                                .getDistrict())
                        || StringUtils.isBlankOrNull(location.getStreet())
                        || StringUtils.isBlankOrNull(location.getName())) {
                    Logger2.warn(
                            "RequestLocationSession",
                            "onLocationChanged callback address err, name",
                            StringUtils.isBlankOrNull(location.getName()) ? "null"
                                    : location.getName());
                }
                callback.onLocationResult(location, error, reason);
            }
        }
    }

    private void reset() {
        accuracyStableTimes = 0;
        callbackCount = 0;
        lastAccuracy = -1;
    }
}
