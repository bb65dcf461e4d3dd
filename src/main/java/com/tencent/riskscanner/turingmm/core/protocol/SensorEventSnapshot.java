/*
 * Carries one motion reading through the Jce tagged encoding: writeTo puts the timestamp and the
 * x, y and z values under tags 0 to 3, and readFrom takes them back from the same tags, so the two
 * methods must change together.
 */
package com.tencent.riskscanner.turingmm.core.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One sensor event: its timestamp and its three axes. All tags are required on read.
 */
public final class SensorEventSnapshot extends JceStruct {
    public long sensorTimestamp = 0L;
    public float x = 0.0F;
    public float y = 0.0F;
    public float z = 0.0F;

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(this.sensorTimestamp, 0);
        oos.write(this.x, 1);
        oos.write(this.y, 2);
        oos.write(this.z, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.sensorTimestamp = is.read(this.sensorTimestamp, 0, true);
        this.x = is.read(this.x, 1, true);
        this.y = is.read(this.y, 2, true);
        this.z = is.read(this.z, 3, true);
    }
}
