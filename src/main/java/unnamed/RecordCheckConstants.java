package unnamed;

/**
 * The thresholds of the record adapter's checks: frame counts of short reads, the window after
 * the first frame in which samples are inspected, the share of silent or clipped samples that
 * marks a frame (length / divisor), how many such frames fail a recording, and the share of failed
 * playback writes reported (1 / divisor).
 */
public interface RecordCheckConstants {
    int getMaxFrameCount();

    int getAuthFrameCount();

    int getMinDelay();

    int getMaxDelay();

    int getValidDivisor();

    int getRecordValidCount();

    int getAuthValidCount();

    int getDistortDivisor();

    int getDistortCount();

    int getSpeakerErrorDivisor();
}
