package oicq.wlogin_sdk.tools;

import android.util.Log;

/**
 * Stand-in for the wtlogin sign-in SDK's log and byte helpers.
 */
public class util {
    public static int LOG_LEVEL = 0;
    public static boolean LOGCAT_OUT = false;

    public static void LOGI(String msg) {
        if (LOGCAT_OUT) {
            Log.i("wlogin_sdk", msg);
        }
    }

    public static void printException(Exception e) {
        Log.w("wlogin_sdk", e);
    }

    /** The bytes as upper-case hex; null gives an empty string. */
    public static String buf_to_string(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(buf.length * 2);
        for (byte b : buf) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
