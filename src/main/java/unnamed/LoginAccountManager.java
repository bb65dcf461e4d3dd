package unnamed;

/**
 * The sign-in of a further account on this device: a failed attempt drops the verification the
 * server asked for, so the next attempt starts afresh.
 */
public class LoginAccountManager {
    private static final String TAG = "LoginAccountManager";

    /** Who asks for the current account; the mail reply passes none. */
    public interface AccountCallback {
    }

    public static void onLoginFailed() {
        LogUtil.warn(TAG, "onLoginFailed");
        AccountEngine.setVerifyInfo(null);
    }
}
