package unnamed;

import android.content.Context;

/**
 * What the audio layer asks of the app that hosts it (AdapterBridge hands the calls on): its
 * preferences and audio constants, the speaker state, feature switches, logging and the reports
 * of status and errors.
 */
public interface AdapterHostInterface {
    PrefsStore getPrefs();

    AudioConstants getConstants();

    void onStatus(int status, int value);

    void onError(int error, String message, int extra);

    boolean isFeatureEnabled(int feature);

    Context getAppContext();

    void logDebug(String fmt, Object... args);

    void logWarn(String fmt, Object... args);

    boolean isSpeakerOn();

    void notifyNoRecordAuthCode(int audioSource, int audioSourceResult);
}
