package unnamed;

/**
 * Drops what belongs to one login session when the session changes, so that the next corp starts
 * from fresh caches.
 */
public class SessionResourceManager {
    private static final String TAG = "SessionResourceManager";
    private static SessionResourceManager instance = null;

    public static synchronized SessionResourceManager getInstance() {
        if (instance == null) {
            instance = new SessionResourceManager();
        }
        return instance;
    }

    public void release(String reason) {
        LogUtil.debug(TAG, "release", reason);
        EnterpriseManager.getInstance().clearCorpBriefInfoCache();
        WorkLogEngine.getInstance().release(reason);
    }
}
