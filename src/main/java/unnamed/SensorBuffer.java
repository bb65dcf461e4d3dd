/*
 * Stores one sensor type's readings in time order, grouped into fixed-size slices. put files a
 * reading by its sample index into slot index/spacing. toStateUnits turns each non-empty slot into
 * a StateUnit that carries the slot's snapshots and the device state found at the same slot
 * position.
 */
package unnamed;

import android.hardware.Sensor;

import com.tencent.riskscanner.turingmm.core.protocol.SensorEventSnapshot;
import com.tencent.riskscanner.turingmm.core.protocol.StateUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: <br>
 * 数据信息 <br>
 * <br>
 */
public class SensorBuffer
{
    //total number of sample points
    private final int mCapacity;
    private final int mSpacing;//每1段有多少个点
    private final int sensorType;
    /**
     * Last accepted sample index; it starts at -1 so that index 0 is the first one put will take.
     */
    private int mCurIndex;
    private Object[] mValues;

    public SensorBuffer(int sensorType, int spacing, int capacity)
    {
        this.sensorType = sensorType;
        // One slot per slice, rounded up so a partial last slice still has room: a capacity of 10
        // with a spacing of 4 gives ceil(2.5) = 3 slots.
        this.mValues = new Object[(int) Math.ceil(1.0F * capacity / spacing)];
        this.mCurIndex = -1;
        this.mCapacity = capacity;
        this.mSpacing = spacing;
    }

    public boolean put(int idx, SensorReading sensorReading)
    {
        boolean passed = false;
        // Indices at or past capacity are rejected, as is any index not above the last accepted
        // one, so duplicates and late readings return false. Because mCurIndex starts at -1, an
        // accepted index is never negative.
        if ((idx < this.mCapacity) && (idx > this.mCurIndex)) {
            // Index 9 with spacing 4 lands in slot 2.
            int arrIdx = idx / this.mSpacing;
            @SuppressWarnings("unchecked")
            List<SensorReading> mV = (List<SensorReading>) this.mValues[arrIdx];
            // Slots are created only when a reading is added, so a non-null slot always holds at
            // least one reading.
            if (mV == null) {
                mV = new ArrayList<>();
                this.mValues[arrIdx] = mV;
            }
            mV.add(sensorReading);
            this.mCurIndex = idx;
            passed = true;
        }
        return passed;
    }

    private ArrayList<SensorEventSnapshot> toSnapshots(int index)
    {
        ArrayList<SensorEventSnapshot> results = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<SensorReading> readings = (List<SensorReading>) this.mValues[index];
        if (readings != null) {
            for (int i = 0; i < readings.size(); i++) {
                SensorReading item = readings.get(i);
                SensorEventSnapshot sensorEventSnapshot = new SensorEventSnapshot();
                // Only the first three values are copied, so each reading must carry at least
                // three.
                sensorEventSnapshot.x = item.values[0];
                sensorEventSnapshot.y = item.values[1];
                sensorEventSnapshot.z = item.values[2];
                sensorEventSnapshot.sensorTimestamp = item.timestamp;
                results.add(sensorEventSnapshot);
            }
        }
        return results;
    }

    /**
     * Keys the snapshot map by sensor type: accelerometer 0, gyroscope 2, gravity 4, and -1 for
     * any other type.
     */
    public int getSnapshotKey()
    {
        int key;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            key = 0;
        } else if (sensorType == Sensor.TYPE_GYROSCOPE) {
            key = 2;
        } else if (sensorType == Sensor.TYPE_GRAVITY) {
            key = 4;
        } else {
            key = -1;
        }
        return key;
    }

    public ArrayList<StateUnit> toStateUnits(List<DeviceState> deviceStateUnits)
    {
        ArrayList<StateUnit> results = new ArrayList<>();
        for (int i = 0; i < this.mValues.length; i++) {
            @SuppressWarnings("unchecked")
            List<SensorReading> readings = (List<SensorReading>) this.mValues[i];
            // Empty slots yield no StateUnit, so result positions can fall behind slot positions.
            if ((readings == null) || (readings.size() == 0)) {
                continue;
            }
            StateUnit stateUnit = new StateUnit();
            ArrayList<SensorEventSnapshot> sensorEventSnapshots = toSnapshots(i);
            Map<Integer, ArrayList<SensorEventSnapshot>> sensorData = new HashMap<>();
            sensorData.put(getSnapshotKey(), sensorEventSnapshots);
            stateUnit.sensorData = sensorData;
            SensorReading startData = readings.get(0);
            if (startData == null) {
                continue;
            }
            stateUnit.unitTimestamp = startData.timestamp;
            // Device states are matched by slot index, not by result position; a shorter list
            // leaves the device fields unset. The list itself must not be null.
            if (deviceStateUnits.size() > i) {
                DeviceState deviceStateUnit = deviceStateUnits.get(i);
                if (deviceStateUnit != null) {
                    stateUnit.screenState = deviceStateUnit.screenState;
                    stateUnit.presentState = deviceStateUnit.presentState;
                    stateUnit.usbState = deviceStateUnit.usbState;
                    stateUnit.chargeState = deviceStateUnit.chargeState;
                }
            }
            results.add(stateUnit);
        }
        return results;
    }

    public Object[] getValues()
    {
        // Shallow copy: callers get a new array but the same reading lists.
        return this.mValues.clone();
    }

    public int countFilled()
    {
        int count = 0;
        for (int i = 0; i < this.mValues.length; i++) {
            if (this.mValues[i] != null) {
                count++;
            }
        }
        return count;
    }
}
