/*
 * Reports a result code and a step count through StepsCallback: 1 with 0 steps when there is no
 * step counter sensor, 2 with 0 when Android 10 or later lacks the activity recognition
 * permission, otherwise 0 with the first reading.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * Reads the device's step counter (the steps since the last reboot) once a request.
 */
public class StepCounterManager {

    private static final StepCounterManager instance = new StepCounterManager();

    public static StepCounterManager getInstance() {
        return instance;
    }

    public void requestSteps(final StepsCallback callback) {
        final SensorManager sensorManager = (SensorManager) AppUtils.appContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            callback.onResult(1, 0);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppUtils.appContext.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            callback.onResult(2, 0);
            return;
        }
        // Each request registers its own listener, so several requests each get their own reading.
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Unregistering here ends the request at its first reading.
                sensorManager.unregisterListener(this);
                // The sensor reports the total as a float, which is cut to an int.
                callback.onResult(0, (int) event.values[0]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
