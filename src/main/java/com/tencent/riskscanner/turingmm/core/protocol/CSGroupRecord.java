package com.tencent.riskscanner.turingmm.core.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A group of recorded scenes sent to the scanner in one request: the request type and its scenes
 * units. Both tags are written and required on read.
 */
public final class CSGroupRecord extends JceStruct {
    static ArrayList<ScenesUnit> cache_scenesUnits;
    public int requestType = 0;
    public ArrayList<ScenesUnit> scenesUnits = new ArrayList<ScenesUnit>();

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(this.requestType, 0);
        oos.write(this.scenesUnits, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.requestType = is.read(this.requestType, 0, true);
        if (null == cache_scenesUnits) {
            cache_scenesUnits = new ArrayList<ScenesUnit>();
            cache_scenesUnits.add(new ScenesUnit());
        }
        this.scenesUnits = (ArrayList) is.read(cache_scenesUnits, 1, true);
    }
}
