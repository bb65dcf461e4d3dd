/*
 * Checks the JCE round trip of the scene protocol types. A ScenesUnit holding one StateUnit, which
 * holds one SensorEventSnapshot, is written with toByteArray and read into a fresh instance with
 * readFrom. The nested values must come back unchanged. A second test writes a stream by hand that
 * is missing required tags, and expects reading an SCDecision from it to throw
 * IllegalStateException.
 */
package com.tencent.riskscanner.turingmm.core.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ScenesUnitTest {

    @Test
    public void scenesWithSensorReadingsReadBackWhatWasWritten() {
        SensorEventSnapshot snapshot = new SensorEventSnapshot();
        snapshot.sensorTimestamp = 1_700_000_000_123L;
        snapshot.x = 0.5F;
        snapshot.y = -9.81F;
        snapshot.z = 3.25F;
        StateUnit state = new StateUnit();
        state.unitTimestamp = 42L;
        // Sensor readings are grouped in lists under integer keys; key 4 holds the single
        // snapshot.
        state.sensorData = new HashMap<Integer, ArrayList<SensorEventSnapshot>>();
        state.sensorData.put(4, new ArrayList<SensorEventSnapshot>(Arrays.asList(snapshot)));
        state.screenState = 1;
        state.chargeState = 2;
        state.segmentId = 7;
        ScenesUnit scenes = new ScenesUnit();
        scenes.scenesTimestamp = 99L;
        scenes.stateUnits = new ArrayList<StateUnit>(Arrays.asList(state));
        scenes.action = 3;
        scenes.lat = 30.59;

        ScenesUnit read = new ScenesUnit();
        read.readFrom(new JceInputStream(scenes.toByteArray()));

        assertEquals(99L, read.scenesTimestamp);
        // Fields that were never set come back as defaults: scenes reads 0 and lgt reads 0.0.
        assertEquals(0, read.scenes);
        assertEquals(3, read.action);
        // A delta of 0 demands exact equality, so the float and double values must survive the
        // stream unchanged.
        assertEquals(30.59, read.lat, 0);
        assertEquals(0.0, read.lgt, 0);
        StateUnit readState = read.stateUnits.get(0);
        assertEquals(42L, readState.unitTimestamp);
        assertEquals(1, readState.screenState);
        assertEquals(2, readState.chargeState);
        assertEquals(7, readState.segmentId);
        SensorEventSnapshot readSnapshot = readState.sensorData.get(4).get(0);
        assertEquals(1_700_000_000_123L, readSnapshot.sensorTimestamp);
        assertEquals(-9.81F, readSnapshot.y, 0);
        assertEquals(3.25F, readSnapshot.z, 0);
    }

    @Test
    public void decisionWithoutItsRequiredTagsIsRefused() {
        JceOutputStream out = new JceOutputStream();
        // Only a string at tag 3 is written, so the other tags a decision requires are absent.
        out.write("device-1", 3);
        try {
            new SCDecision().readFrom(new JceInputStream(out.toByteArray()));
            fail("a decision without uniqueId was read");
        } catch (IllegalStateException expected) {
        }
    }
}
