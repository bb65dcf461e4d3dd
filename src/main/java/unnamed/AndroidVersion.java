/*
 * Reads the device SDK level and picks the capture source for recording: the voice-communication
 * source from Honeycomb onward, the plain microphone source on older devices.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.Build;

/**
 * 获取android版本
 */
public class AndroidVersion {

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static boolean isAtLeastHoneycomb() {
        return getSdkVersion() >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    public static int getAudioStreamType() {
        if (isAtLeastHoneycomb()) {
            return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        }
        return MediaRecorder.AudioSource.MIC;
    }
}
