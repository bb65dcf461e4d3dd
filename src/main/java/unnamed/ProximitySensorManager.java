package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The proximity sensor shared by the players and calls: each user starts it under a tag and hears
 * when something comes near (the phone at the ear) or goes far; the sensor listens while any tag
 * is started and readings are passed on.
 */
public class ProximitySensorManager implements SensorEventListener {

    public interface Listener {
        void onNear(float distance);

        void onFar(float distance);
    }

    private static ProximitySensorManager instance;

    private final Map<String, Listener> listeners = new LinkedHashMap<>();
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private boolean enabled = true;
    private boolean registered;

    public static synchronized ProximitySensorManager getInstance() {
        if (instance == null) {
            instance = new ProximitySensorManager();
        }
        return instance;
    }

    private ProximitySensorManager() {
        sensorManager = (SensorManager) AppUtils.appContext.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public synchronized void start(String tag, Listener listener) {
        listeners.put(tag, listener);
        if (!registered && sensor != null) {
            registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public synchronized void stop(String tag) {
        listeners.remove(tag);
        if (listeners.isEmpty() && registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    /** Readings are passed on only while enabled; false when the phone has no proximity sensor. */
    public synchronized boolean enableSensor(boolean enable) {
        enabled = enable;
        return sensor != null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length == 0) {
            return;
        }
        float distance = event.values[0];
        boolean near = distance < Math.min(5f, event.sensor.getMaximumRange());
        ArrayList<Listener> targets;
        synchronized (this) {
            if (!enabled) {
                return;
            }
            targets = new ArrayList<>(listeners.values());
        }
        for (Listener listener : targets) {
            if (near) {
                listener.onNear(distance);
            } else {
                listener.onFar(distance);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
