package unnamed;

/**
 * Build-time switches read by the foundation layer. All are off in a release build: the native
 * core then runs against the server with its default transfer modes.
 */
public class DebugFlags2 {
    public static boolean isDebug = false;
    public static boolean localMode = false;
    public static boolean useCorpBriefInfoVid = false;
    public static boolean useWwFileApi = false;
    public static boolean encryptLocalSwitch = false;
    public static boolean forceThirdEncryptFailed = false;
    public static boolean debugNetwork = false;
    public static boolean cdnMode = false;
    public static boolean imageCdnMode = false;
    public static boolean videoFullCdnMode = false;
    public static boolean wwFtnMode = false;
    public static boolean defaultMailConfigClose = false;
    public static boolean virtualCorpEnable = false;
}
