package unnamed;

/**
 * Checks on the frames a call's video hands over.
 */
public class DataUtil {
    public static boolean isEmptyData(byte[] data) {
        return data == null || data.length == 0;
    }

    public static boolean isEmptyBuffer(int[] buffer) {
        return buffer == null || buffer.length == 0;
    }
}
