/*
 * Records one sampled device state as JCE tags 0 to 6: a timestamp, sensor readings grouped by
 * integer key into lists of SensorEventSnapshot, screen, presence, USB and charge states, and a
 * segment id. Every tag except segmentId is written unconditionally, and only tags 0 and 1 are
 * required on read. ScenesUnit decodes lists of these under its own tag 1.
 */
package com.tencent.riskscanner.turingmm.core.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StateUnit extends JceStruct {
    /**
     * Map template created on the first readFrom with key 0 mapped to a one-element snapshot list,
     * so the stream can decode tag 1 with the right key and value types.
     */
    static Map<Integer, ArrayList<SensorEventSnapshot>> cache_sensorData;
    public long unitTimestamp = 0L;
    public Map<Integer, ArrayList<SensorEventSnapshot>> sensorData = null;
    public int screenState = 0;
    public int presentState = 0;
    public int usbState = 0;
    public int chargeState = 0;
    public int segmentId = 0;

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(this.unitTimestamp, 0);
        // sensorData defaults to null and is written without a check, so it must be set before
        // writeTo.
        oos.write(this.sensorData, 1);
        oos.write(this.screenState, 2);
        oos.write(this.presentState, 3);
        oos.write(this.usbState, 4);
        oos.write(this.chargeState, 5);
        // A segmentId of 0 is omitted. On read, an absent tag 6 keeps the current value, which is
        // 0 for a new instance, so zero still round-trips.
        if (0 != this.segmentId) {
            oos.write(this.segmentId, 6);
        }

    }

    @Override
    public void readFrom(JceInputStream is) {
        this.unitTimestamp = is.read(this.unitTimestamp, 0, true);
        if (null == cache_sensorData) {
            cache_sensorData = new HashMap<Integer, ArrayList<SensorEventSnapshot>>();
            Integer sensorKey = 0;
            ArrayList<SensorEventSnapshot> snapshots = new ArrayList<SensorEventSnapshot>();
            SensorEventSnapshot snapshot = new SensorEventSnapshot();
            snapshots.add(snapshot);
            cache_sensorData.put(sensorKey, snapshots);
        }

        this.sensorData = (Map)is.read(cache_sensorData, 1, true);
        this.screenState = is.read(this.screenState, 2, false);
        this.presentState = is.read(this.presentState, 3, false);
        this.usbState = is.read(this.usbState, 4, false);
        this.chargeState = is.read(this.chargeState, 5, false);
        this.segmentId = is.read(this.segmentId, 6, false);
    }
}
