package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.TimeZone;

/**
 * Reads the phone's step counter: the steps since boot, kept per day in the preferences so that
 * today's steps can be reported.
 */
public class StepCounter implements SensorEventListener {

    private static final String PREFS = "step_counter";
    private static final StepCounter INSTANCE = new StepCounter();

    public static StepCounter getInstance() {
        return INSTANCE;
    }

    /** Asks the sensor for its count once; the count arrives in onSensorChanged. */
    public void syncSteps() {
        SensorManager sensorManager = (SensorManager) AppContext.appContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /** Today's steps: the count now less the count at the first reading of the day. */
    public long getTodaySteps() {
        String today = todayKey();
        long base = PrefsManager.getPrefs(PREFS).getLong("base_" + today, -1);
        long last = PrefsManager.getPrefs(PREFS).getLong("last", 0);
        return base < 0 ? 0 : Math.max(0, last - base);
    }

    public void uploadSteps() {
        LogUtil.d("StepCounter", "uploadSteps", getTodaySteps());
    }

    /** The number of the current day, counted from midnight in the phone's timezone. */
    private static String todayKey() {
        long now = System.currentTimeMillis();
        return String.valueOf((now + TimeZone.getDefault().getOffset(now)) / (24L * 60 * 60 * 1000));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long count = (long) event.values[0];
        String today = todayKey();
        if (PrefsManager.getPrefs(PREFS).getLong("base_" + today, -1) < 0) {
            PrefsManager.getPrefsEditor(PREFS).putLong("base_" + today, count).apply();
        }
        PrefsManager.getPrefsEditor(PREFS).putLong("last", count).apply();
        SensorManager sensorManager = (SensorManager) AppContext.appContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
