/*
 * Holds one decision result (uniqueId, idType, a float probability, deviceId) mapped to JCE tags 0
 * to 3. The first three are always written and are required on read, while deviceId is written
 * only when non-null and is optional on read.
 */
package com.tencent.riskscanner.turingmm.core.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCDecision extends JceStruct {
    public String uniqueId = "";
    public int idType = 0;
    public float probability = 0.0F;
    public String deviceId = "";

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(this.uniqueId, 0);
        oos.write(this.idType, 1);
        oos.write(this.probability, 2);
        if (null != this.deviceId) {
            oos.write(this.deviceId, 3);
        }

    }

    @Override
    public void readFrom(JceInputStream is) {
        this.uniqueId = is.readString(0, true);
        this.idType = is.read(this.idType, 1, true);
        this.probability = is.read(this.probability, 2, true);
        this.deviceId = is.readString(3, false);
    }
}
