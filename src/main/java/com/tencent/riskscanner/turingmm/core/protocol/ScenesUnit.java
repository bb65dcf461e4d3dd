/*
 * Describes one scene as JCE tags 0 to 5: a timestamp, its StateUnit samples, scene and action
 * codes, and latitude and longitude. Tags 0 and 1 are always written and are required on read, and
 * the rest are skipped when zero.
 */
package com.tencent.riskscanner.turingmm.core.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ScenesUnit extends JceStruct {
    /**
     * Created on the first readFrom with one default StateUnit, then shared by all instances as
     * the element template for tag 1.
     */
    static ArrayList<StateUnit> cache_stateUnits;
    public long scenesTimestamp = 0L;
    public ArrayList<StateUnit> stateUnits = null;
    public int scenes = 0;
    public int action = 0;
    public double lat = 0.0D;
    public double lgt = 0.0D;

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(this.scenesTimestamp, 0);
        // stateUnits defaults to null and is written without a check, so it must be set before
        // writeTo.
        oos.write(this.stateUnits, 1);
        if (0 != this.scenes) {
            oos.write(this.scenes, 2);
        }

        if (0 != this.action) {
            oos.write(this.action, 3);
        }

        if (0.0D != this.lat) {
            oos.write(this.lat, 4);
        }

        if (0.0D != this.lgt) {
            oos.write(this.lgt, 5);
        }

    }

    @Override
    public void readFrom(JceInputStream is) {
        this.scenesTimestamp = is.read(this.scenesTimestamp, 0, true);
        if (null == cache_stateUnits) {
            cache_stateUnits = new ArrayList<StateUnit>();
            StateUnit unit = new StateUnit();
            cache_stateUnits.add(unit);
        }

        this.stateUnits = (ArrayList)is.read(cache_stateUnits, 1, true);
        this.scenes = is.read(this.scenes, 2, false);
        this.action = is.read(this.action, 3, false);
        this.lat = is.read(this.lat, 4, false);
        this.lgt = is.read(this.lgt, 5, false);
    }
}
