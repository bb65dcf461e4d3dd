package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;

import com.zhengwu.wuhan.R;

/**
 * Whether this device can unlock with a fingerprint, and the titles the gesture settings show
 * for it. Fingerprint unlock is offered only when the device has the hardware, a fingerprint is
 * enrolled and the user turned it on.
 */
public class SoterManager {

    private static final String TAG = "SoterManager";
    private static SoterManager sInstance = new SoterManager();

    public static class BiometricStatus {
        private final boolean supported;

        BiometricStatus(boolean supported) {
            this.supported = supported;
        }

        public boolean isSupported() {
            return supported;
        }
    }

    private SoterManager() {
    }

    public static SoterManager getInstance() {
        return sInstance;
    }

    private FingerprintManager getFingerprintManager() {
        if (AppUtils.appContext == null) {
            return null;
        }
        return (FingerprintManager) AppUtils.appContext.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean isDeviceSupported() {
        FingerprintManager manager = getFingerprintManager();
        boolean supported = manager != null && manager.isHardwareDetected();
        LogUtil.log(Log.INFO, TAG, "isDeviceSupported: " + supported);
        return supported;
    }

    public boolean hasEnrolledFingerprint() {
        FingerprintManager manager = getFingerprintManager();
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * The device can authenticate with a fingerprint.
     */
    public boolean isSoterEnabled() {
        return isDeviceSupported() && hasEnrolledFingerprint();
    }

    /**
     * The fingerprint may unlock the gesture password now.
     */
    public boolean isAvailable() {
        return isSoterEnabled() && GesturePrefs.isFingerprintOpen();
    }

    public static String getGestureTitle() {
        return AppUtils.getString(getInstance().isDeviceSupported()
                ? R.string.setting_gestures_and_fingerprint : R.string.setting_gestures_password);
    }

    public static String getLockItemTitle() {
        return getGestureTitle();
    }

    public static String getBiometricTypeName() {
        return AppUtils.getString(R.string.setting_gestures_fingerprint);
    }

    public static BiometricStatus getBiometricStatus() {
        return new BiometricStatus(getInstance().isSoterEnabled());
    }

    /**
     * This build has no voice print unlock.
     */
    public static VoiceRecognizer getVoiceRecognizer() {
        return new NoOpVoiceRecognizer();
    }
}
