package unnamed;

/**
 * The build's switches. This build talks to the production servers, keeps the JS API checks,
 * finds its login server by the organisation's domain and allows domain-account sign-in where
 * the server's auth type asks for it.
 */
public final class BuildConfig {
    public static boolean isTestEnv = false;
    public static boolean jsApiCheckDisabled = false;
    public static boolean secureWindowEnabled = true;
    public static boolean SHOW_HIGHLIGHT = true;

    /** Builds without a preset domain open the server settings before the first login. */
    public static boolean serverSettingFirst = false;
    public static boolean adDomainLoginEnabled = true;

    private BuildConfig() {
    }

    public static boolean needServerSetting() {
        return serverSettingFirst;
    }

    public static boolean isAdDomainLoginEnabled() {
        return adDomainLoginEnabled;
    }
}
