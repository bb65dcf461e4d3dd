package unnamed;

/**
 * Finds the call the app is in: the multi-talk call (type 1) or the one-to-one voip call
 * (type 2), and the lock that keeps a second call from starting while one runs.
 */
public class VoipManager {
    public static final int TYPE_MULTI_TALK = 1;
    public static final int TYPE_SINGLE_VOIP = 2;
    /** Feature key a call sets when the camera frames must go out with the fixed flags. */
    public static final int FEATURE_FIXED_VIDEO_FLAGS = 1002;

    /** The state that stands for no call. */
    public static final ConvStateModel EMPTY_STATE = null;

    private static int currentType = TYPE_MULTI_TALK;
    private static int lockedType = 0;

    private static ConvStateModel callOf(int type) {
        return type == TYPE_SINGLE_VOIP ? VoipCallController.instance : VoipSdkStub.instance;
    }

    public static ConvStateModel getInstance() {
        return callOf(currentType);
    }

    public static ConvStateModel getCurrentCall() {
        return getInstance();
    }

    public static ConvStateModel getCurrentState() {
        return getInstance();
    }

    public static ConvStateModel getConvStateModel() {
        return getInstance();
    }

    public static ConvStateModel getCallController() {
        return getInstance();
    }

    /**
     * Makes the call of this type the current one, unless another call holds the lock.
     */
    public static void prepare(int type) {
        if (lockedType == 0 || lockedType == type) {
            currentType = type;
        }
    }

    /**
     * Takes the lock for a call of this type; refused while a call of another type still runs.
     */
    public static boolean acquireLock(int type) {
        if (lockedType != 0 && lockedType != type && callOf(lockedType).isWorking()) {
            return false;
        }
        lockedType = type;
        currentType = type;
        return true;
    }

    public static void releaseLock() {
        lockedType = 0;
    }

    public static boolean isEnabled(int type) {
        return AppUtils.isSupportVoip();
    }

    public static boolean isDisabled() {
        return !AppUtils.isSupportVoip();
    }

    /**
     * A new call of this type may start: calls are enabled and no call of another type runs.
     */
    public static boolean canStartCall(int type) {
        if (!isEnabled(type)) {
            return false;
        }
        for (int other = TYPE_MULTI_TALK; other <= TYPE_SINGLE_VOIP; other++) {
            if (other != type && callOf(other).isWorking()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAvailable(int type) {
        return canStartCall(type);
    }

    /** Calls are off for this account, so only what they show stays. */
    public static boolean isRestrictedMode() {
        return isDisabled();
    }

    /**
     * The current call is being handed over to a phone call (flag 1073741824) and still runs.
     */
    public static boolean isSwitching() {
        ConvStateModel call = getInstance();
        return call.isWorking() && CallStateFlags.hasAnyFlag(call.getCallFlags(), 1073741824);
    }

    public static boolean useFixedVideoFlags() {
        return getInstance().getFeatureFlag(FEATURE_FIXED_VIDEO_FLAGS, false);
    }

    /**
     * Called when the engine resets: the lock goes with the call that held it.
     */
    public static void clearStats() {
        releaseLock();
    }
}
