package unnamed;

/**
 * Timing of the sensor sampling: readings are grouped into slots of SAMPLE_INTERVAL
 * milliseconds, SAMPLES_PER_SLICE readings to a full slot.
 */
public class SensorConstants {
    public static final int SAMPLE_INTERVAL = 30;
    public static final int SAMPLES_PER_SLICE = 11;
}
