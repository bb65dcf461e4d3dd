/*
 * Default host behind the bridge: preferences come from the common config, audio constants are
 * read from AudioConfig's static fields, and logging, speaker state and context come from app-wide
 * helpers. Status and error callbacks do nothing, and feature checks always succeed.
 */
package unnamed;

import android.content.Context;

public class AdapterCallback implements AdapterHostInterface {

    /**
     * Built when AdapterCallback is constructed, so ConfigFactory must already provide its common
     * config at that point.
     */
    private PrefsStore prefs = new PrefsStore() {

        // Every get and set goes straight to this config; nothing is cached in this wrapper.
        private Preferences preferences = ConfigFactory.getInstance().getCommonConfig();

        @Override
        public int getInt(String key) {
            return preferences.getInt(key);
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            return preferences.getBoolean(key, defValue);
        }

        @Override
        public void setInt(String key, int value) {
            preferences.setInt(key, value);
        }

        @Override
        public void setBoolean(String key, boolean value) {
            preferences.setBoolean(key, value);
        }

    };

    /**
     * Each getter reads the AudioConfig field at call time, so later changes to those statics are
     * seen by callers.
     */
    private AudioConstants constants = new AudioConstants() {

        @Override
        public int getVoipSpeakerSource() {
            return AudioConfig.voipSpeakerSource;
        }

        @Override
        public int getVoipEarpieceSource() {
            return AudioConfig.voipEarpieceSource;
        }

        @Override
        public int getVoipSpeakerMode() {
            return AudioConfig.voipSpeakerMode;
        }

        @Override
        public int getVoipEarpieceMode() {
            return AudioConfig.voipEarpieceMode;
        }

        @Override
        public int getRecordSpeakerSource() {
            return AudioConfig.recordSpeakerSource;
        }

        @Override
        public int getRecordEarpieceSource() {
            return AudioConfig.recordEarpieceSource;
        }

        @Override
        public int getRecordSpeakerMode() {
            return AudioConfig.recordSpeakerMode;
        }

        @Override
        public int getRecordEarpieceMode() {
            return AudioConfig.recordEarpieceMode;
        }

        @Override
        public int getDefaultSource() {
            return AudioConfig.defaultSource;
        }

        @Override
        public int getDefaultMode() {
            return AudioConfig.defaultMode;
        }

    };

    @Override
    public PrefsStore getPrefs() {
        return this.prefs;
    }

    @Override
    public AudioConstants getConstants() {
        return this.constants;
    }

    @Override
    public void onStatus(int status, int value) {
    }

    @Override
    public void onError(int error, String message, int extra) {
    }

    /**
     * Reports every feature id as enabled, whatever value is passed.
     */
    @Override
    public boolean isFeatureEnabled(int feature) {
        return true;
    }

    @Override
    public Context getAppContext() {
        return AppUtils.appContext;
    }

    @Override
    public void logDebug(String fmt, Object... args) {
        Logger.d(fmt, args);
    }

    @Override
    public void logWarn(String fmt, Object... args) {
        Logger.w(fmt, args);
    }

    @Override
    public boolean isSpeakerOn() {
        // Reflects the live audio manager state, unlike AudioStatus, which only keeps the flag
        // stored at the last recorder creation attempt.
        return AudioManagerHelper.getInstance().isSpeakerphoneOn();
    }

    @Override
    public void notifyNoRecordAuthCode(int audioSource, int audioSourceResult) {
        // Only audioSourceResult is passed on; audioSource is dropped and the event is published
        // with no batch state.
        AudioRecorder.notifyNoRecordAuth(null, audioSourceResult, null, true);
    }

}
