package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the screen off while the phone is held to the ear during a call, from the proximity
 * sensor.
 */
public class ProximityHelper implements SensorEventListener {
    private static final String TAG = "ProximityHelper";

    public interface Callback {
        void keepScreenOff(boolean shouldLock);
    }

    private final Callback callback;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private boolean enabled = true;
    private boolean listening;
    private boolean near;

    public ProximityHelper(Callback callback) {
        this.callback = callback;
        this.sensorManager = (SensorManager) AppUtils.appContext.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /** While disabled the screen stays on whatever the sensor says. */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        callback.keepScreenOff(enable && near);
    }

    public void onStart(String tag) {
        if (!listening && sensor != null) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            LogUtil.d(TAG, "onStart", tag, listening);
        }
    }

    public void onStop(String tag) {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
            LogUtil.d(TAG, "onStop", tag);
        }
        near = false;
        callback.keepScreenOff(false);
    }

    /** Near is any reading below the sensor's range, which on most phones is its only other value. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length == 0) {
            return;
        }
        near = event.values[0] < Math.min(5f, event.sensor.getMaximumRange());
        callback.keepScreenOff(enabled && near);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
