package unnamed;

/**
 * Where the file transfer engine reports the state of its downloads. Nothing in the app listens
 * for a state yet, so a cancel is only written to the log.
 */
public class DownloadStateManager {

    private static final String TAG = "DownloadStateManager";

    public static void notifyCanceled() {
        LogUtil.d(TAG, "notifyCanceled");
    }
}
