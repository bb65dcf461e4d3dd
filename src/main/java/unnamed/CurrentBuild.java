package unnamed;

/**
 * What this build of the app carries: it is not the WeChat-hosted build, and it shows the
 * notification conversations of other corps (10031) and of external contacts (10034).
 */
public class CurrentBuild {
    public static boolean isWxBuild = false;
    public static boolean isWorkNotifyEnabled = true;
    public static boolean isExternalNotifyEnabled = true;
    /** When the login began loading its data; the conversation list logs the time it took. */
    public static long loginLoadStartTime = 0;
}
