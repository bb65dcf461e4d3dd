/*
 * Turns each byte into two hex digits, high nibble first; null gives an empty string.
 */
package unnamed;

/**
 * Lower-case hexadecimal text of bytes.
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops sign extension: byte -1 shifts to -1, masks to 15, giving "ff".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }
}
