/*
 * Static relay that forwards preference, constant, speaker, context, feature, logging and status
 * calls to one installed AdapterHostInterface. Every accessor dereferences the stored host
 * directly, so setAdapter must run before any other call; in this code
 * AudioAdapterManager2.getAudioAdapter installs it through AudioAdapterImpl.setCallback.
 */
package unnamed;

import android.content.Context;

public class AdapterBridge {

    /**
     * Shared by all callers; a later setAdapter replaces the host for every call made after it.
     */
    private static AdapterHostInterface adapter;

    public static void setAdapter(AdapterHostInterface adapter) {
        AdapterBridge.adapter = adapter;
    }

    public static PrefsStore getPrefs() {
        return AdapterBridge.adapter.getPrefs();
    }

    public static AudioConstants getConstants() {
        return AdapterBridge.adapter.getConstants();
    }

    public static boolean isSpeakerOn() {
        return AdapterBridge.adapter.isSpeakerOn();
    }

    public static Context getAppContext() {
        return AdapterBridge.adapter.getAppContext();
    }

    public static boolean isFeatureEnabled(int switchDesc) {
        return AdapterBridge.adapter.isFeatureEnabled(switchDesc);
    }

    public static void notifyNoRecordAuthCode(int audioSource, int audioSourceResult) {
        AdapterBridge.adapter.notifyNoRecordAuthCode(audioSource, audioSourceResult);
    }

    public static class AudioLog {
        /**
         * Prepends a fixed tag prefix to the format before the host formats it with args.
         */
        public static void d(String fmt, Object... args) {
            AdapterBridge.adapter.logDebug("PbAudio." + fmt, args);
        }

        public static void w(String fmt, Object... args) {
            AdapterBridge.adapter.logWarn("PbAudio." + fmt, args);
        }
    }

    public static class Notifier {

        public static void onError(int error, String errorMsg, int extra) {
            AdapterBridge.adapter.onError(error, errorMsg, extra);
        }

        public static void onStatus(int status, int errorCode) {
            AdapterBridge.adapter.onStatus(status, errorCode);
        }
    }
}
