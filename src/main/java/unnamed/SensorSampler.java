/*
 * Collects accelerometer, gyroscope and gravity readings over a timed run. start registers one
 * shared listener for each available sensor at the fastest rate. The listener files each reading
 * into a per-type SensorBuffer, at an index derived from the time since arming. stop unregisters
 * the sensors and records the elapsed time. takeBuffers then returns the buffers only if every one
 * passes a density check. Buffers persist until reset clears them, and a buffer left from an
 * earlier run rejects any index not above its last one.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: <br>
 * 用于数据采样<br>
 * <br>
 */
public class SensorSampler
{

    /**
     * 数据类型
     */
    private static final int[] SENSOR_TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_GRAVITY};
    /**
     * Sensors currently registered with the listener, so start and stop unregister exactly these.
     */
    private final HashSet<Sensor> activeSensors = new HashSet<>();
    private final SensorManager mSensorManager;
    /**
     * One buffer per sensor type, created by the listener on the first reading of that type;
     * guarded by synchronizing on the array itself.
     */
    private final SparseArray<SensorBuffer> buffers = new SparseArray<>();
    private SamplingListener listener = new SamplingListener();

    public SensorSampler(Context context)
    {
        this.mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 启动对设备传感器信息的获取，
     */
    public synchronized boolean start(long totalTime)
    {
        boolean activated = false;
        if (mSensorManager == null) {
            return activated;
        }
        // arm only takes effect when the listener is not already running, so a repeat start keeps
        // the original start time and capacity.
        listener.arm(totalTime);
        // Earlier registrations are dropped first so the listener is never registered twice for
        // one sensor.
        synchronized (activeSensors) {
            for (Sensor sensor : activeSensors) {
                mSensorManager.unregisterListener(listener, sensor);
            }
            activeSensors.clear();
        }
        synchronized (activeSensors) {
            for (int sensorType : SENSOR_TYPES) {
                Sensor sensor = mSensorManager.getDefaultSensor(sensorType);
                if (sensor != null) {
                    // 注册监听
                    boolean result = mSensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                    if (result) {
                        activated = true;
                        activeSensors.add(sensor);
                    }
                }
            }
        }
        // If no sensor registered, stop disarms the listener so no run is left open.
        if (!activated) {
            stop();
        }
        return activated;
    }

    /**
     * 停止对设备传感器信息的获取
     */
    public synchronized void stop()
    {
        if (mSensorManager == null) {
            return;
        }

        synchronized (activeSensors) {
            for (Sensor sensor : activeSensors) {
                mSensorManager.unregisterListener(listener, sensor);
            }
            activeSensors.clear();
        }
        // Elapsed time is recorded only after all sensors are unregistered.
        listener.stopListening();
    }

    public long getStartTime()
    {
        return listener.getStartTime();
    }

    public long getElapsed()
    {
        return listener.getElapsed();
    }

    public void reset()
    {
        synchronized (buffers) {
            buffers.clear();
        }
    }

    public SparseArray<SensorBuffer> takeBuffers()
    {
        synchronized (buffers) {
            // Copies the mapping under the lock; the SensorBuffer objects themselves are shared,
            // not copied.
            SparseArray<SensorBuffer> snapshotArray = new SparseArray<>();
            for (int i = 0; i < buffers.size(); i++) {
                snapshotArray.append(buffers.keyAt(i), buffers.valueAt(i));
            }
            // Callers get either all buffers or an empty array, never a partial set.
            if (!hasEnoughData(snapshotArray)) {
                snapshotArray = new SparseArray<>();
            }
            return snapshotArray;
        }
    }

    /**
     * A null or empty snapshot fails. Every buffer with slots needs at least three filled slots,
     * and each filled slot needs at least half a slice of readings, by integer division. For
     * example, with a slice size of 10, one slot holding 4 readings fails the whole snapshot.
     */
    private static boolean hasEnoughData(SparseArray<SensorBuffer> snapshot)
    {
        boolean sensorEnoughData = false;
        if ((snapshot == null) || (snapshot.size() == 0)) {
            return sensorEnoughData;
        }

        for (int i = 0; i < snapshot.size(); i++) {
            SensorBuffer buffer = snapshot.valueAt(i);
            if (buffer == null) {
                continue;
            }
            Object[] data = buffer.getValues();
            if ((data == null) || (data.length == 0)) {
                continue;
            }
            int fillCnt = buffer.countFilled();
            if (fillCnt < 3) {
                return false;
            }
            // 每个有数据的时间段里，数据点数量至少为一半
            for (int j = 0; j < data.length; j++) {
                @SuppressWarnings("unchecked")
                List<SensorReading> readings = (List<SensorReading>) data[j];
                if ((readings != null) && (readings.size() < SensorConstants.SAMPLES_PER_SLICE / 2)) {
                    return false;
                }
            }
        }
        sensorEnoughData = true;
        return sensorEnoughData;
    }

    class SamplingListener implements SensorEventListener
    {

        /**
         * running also serves as the lock for startTime, capacity and elapsed.
         */
        private final AtomicBoolean running = new AtomicBoolean(false);
        private long startTime = 0L;
        private int capacity = 0;
        private long elapsed = 0L;

        void arm(long totalTime)
        {
            synchronized (running) {
                if (!running.get()) {
                    running.set(true);
                    startTime = System.currentTimeMillis();
                    // Number of sample indices in the run, rounded up: a total of 1000 with an
                    // interval of 30 gives ceil(33.3) = 34.
                    capacity = (int) Math.ceil(1.0D * totalTime / SensorConstants.SAMPLE_INTERVAL);
                }
            }
        }

        void stopListening()
        {
            synchronized (running) {
                if (running.get()) {
                    running.set(false);
                    elapsed = System.currentTimeMillis() - startTime;
                    // Clamped to zero in case the wall clock moved backward; startTime is then
                    // reset, so getStartTime reads 0 between runs.
                    if (elapsed < 0L) {
                        elapsed = 0L;
                    }
                    startTime = 0L;
                }
            }
        }

        long getStartTime()
        {
            synchronized (running) {
                return startTime;
            }
        }

        long getElapsed()
        {
            synchronized (running) {
                return elapsed;
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event)
        {
            synchronized (running) {
                if (!running.get()) {
                    return;
                }
            }
            if ((event == null) || (event.sensor == null)) {
                return;
            }

            long sampleTime = System.currentTimeMillis();
            SensorReading sensorData = new SensorReading(event, sampleTime);
            long relativeTime;
            synchronized (running) {
                // Readings whose timestamp falls before the current start time are dropped.
                relativeTime = sensorData.timestamp - startTime;
                if (relativeTime < 0L) {
                    return;
                }
            }
            int typeKey = sensorData.sensorType;
            // A relative time of 130 with an interval of 20 gives index 6; indices past capacity
            // are rejected by put.
            int buffIdx = (int) (relativeTime / SensorConstants.SAMPLE_INTERVAL);
            synchronized (buffers) {
                SensorBuffer buffer = buffers.get(typeKey);
                if (buffer == null) {
                    // Capacity is taken from the latest arm when the buffer is first created;
                    // later runs reuse that buffer and its capacity until reset.
                    buffer = new SensorBuffer(typeKey, SensorConstants.SAMPLES_PER_SLICE, capacity);
                    buffers.put(typeKey, buffer);
                }
                buffer.put(buffIdx, sensorData);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {

        }
    }

}
