/*
 * Immutable copy of one sensor event, stamped with a caller-given time instead of the event's own
 * timestamp.
 */
package unnamed;

import android.hardware.SensorEvent;

import java.util.Arrays;

public class SensorReading
{
    public final int sensorType;
    public final long timestamp;
    public final float[] values;

    public SensorReading(SensorEvent event, long time)
    {
        this.sensorType = event.sensor.getType();
        this.timestamp = time;
        this.values = Arrays.copyOf(event.values, event.values.length);
    }
}
