package unnamed;

/**
 * What the record adapter reaches of its host, through AdapterBridge (set up by the audio adapter
 * manager): the check thresholds, logging, reports of what the checks find, feature switches, the
 * speaker state and the failure of a recording.
 */
public class RecordEnv {

    public static final Log logger = new Log();
    public static final Reporter reporter = new Reporter();

    /** Thresholds read from the host's preferences where set (key "record_check_" + name). */
    private static final RecordCheckConstants constants = new RecordCheckConstants() {
        private int get(String name, int defValue) {
            ensureHost();
            int value = AdapterBridge.getPrefs().getInt("record_check_" + name);
            return value > 0 ? value : defValue;
        }

        @Override
        public int getMaxFrameCount() {
            return get("max_frame_count", 50);
        }

        @Override
        public int getAuthFrameCount() {
            return get("auth_frame_count", 10);
        }

        @Override
        public int getMinDelay() {
            return get("min_delay", 500);
        }

        @Override
        public int getMaxDelay() {
            return get("max_delay", 3000);
        }

        @Override
        public int getValidDivisor() {
            return get("valid_divisor", 4);
        }

        @Override
        public int getRecordValidCount() {
            return get("record_valid_count", 20);
        }

        @Override
        public int getAuthValidCount() {
            return get("auth_valid_count", 20);
        }

        @Override
        public int getDistortDivisor() {
            return get("distort_divisor", 4);
        }

        @Override
        public int getDistortCount() {
            return get("distort_count", 20);
        }

        @Override
        public int getSpeakerErrorDivisor() {
            return get("speaker_error_divisor", 10);
        }
    };

    /** The bridge's host is installed when the adapter is first built. */
    private static void ensureHost() {
        AudioAdapterManager2.getInstance().getAudioAdapter();
    }

    public static RecordCheckConstants getAudioConstants() {
        return constants;
    }

    public static boolean isSpeakerOn() {
        ensureHost();
        return AdapterBridge.isSpeakerOn();
    }

    public static boolean isEnabled(int feature) {
        ensureHost();
        return AdapterBridge.isFeatureEnabled(feature);
    }

    /** The recording failed for reason (5: short reads, 6: silence); the host is told as an error. */
    public static void setRecordFail(int reason, int recordId) {
        ensureHost();
        AdapterBridge.Notifier.onError(reason, "record fail", recordId);
    }

    public static class Log {
        public void d(String tag, Object... args) {
            Logger.d(tag, args);
        }

        public void w(String tag, Object... args) {
            Logger.w(tag, args);
        }
    }

    /** A check's finding (2170 short reads, 2171 silence, 2213 clipping, 2220/2221 failed writes). */
    public static class Reporter {
        public void report(int id, int recordId) {
            ensureHost();
            AdapterBridge.Notifier.onStatus(id, recordId);
        }
    }
}
