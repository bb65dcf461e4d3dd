package unnamed;

/**
 * Hands a player the next frame of voice to play.
 */
public interface AudioDataSource {
    /** Fills frame with up to frameSize bytes; the count read, or below 0 when none. */
    int readFrame(byte[] frame, int frameSize);
}
