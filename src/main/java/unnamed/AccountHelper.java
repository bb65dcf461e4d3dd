package unnamed;

/**
 * Account questions of the office screens, answered from the current profile and corp.
 */
public class AccountHelper {

    public static long getVid() {
        return AccountManager.getVid();
    }

    /**
     * App guides (the demo banners of approval and attendance) are offered only in a demo corp.
     */
    public static boolean canShowGuide() {
        return EnterpriseManager.isDemoCorp();
    }
}
