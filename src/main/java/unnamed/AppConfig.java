/*
 * Holds the app's feature and debug switches as public static fields set to their release values.
 * Any code can read them, and a debug screen can change them while the app runs, but such changes
 * stay in memory. Switches that must persist are DebugSwitch objects, each reading and writing one
 * boolean key in ConfigFactory's common config, with false as the default. The static helpers
 * either return one of the fields (some negated) or forward to ConfigFactory, and getPreferences
 * lazily opens a separate preference file.
 */
package unnamed;

/**
 * 应用的功能开关与调试开关。开关取发布包的值（调试、测试和强制类开关都关着），
 * 调试设置页可以在运行中改它们；需要保存的设置在 ConfigFactory 的公共配置里。
 * 授权与版本类开关（forceAuthedLicence、isCustomEdition）保持关闭，授权检查照常进行。
 */
public class AppConfig {
    /**
     * Created eagerly; DebugSwitch and isServerSettingMode reach the common config through it.
     */
    public static final AppConfig instance = new AppConfig();

    /**
     * Plain mutable fields: a value set at runtime lasts only until the process ends, since each
     * starts again from the literal given here.
     */
    public static boolean IS_RELEASE = true;
    public static boolean businessCardEnabled = true;
    public static boolean cardShareEnabled = true;
    public static boolean cardShareExtEnabled = true;
    public static boolean cloudDiskCommentEnabled = true;
    public static boolean cloudDiskEnabled = true;
    public static boolean colleagueBbsEnabled = true;
    public static boolean customWatermarkEnabled = true;
    public static boolean deptMemberCacheEnabled = true;
    public static boolean enableNameCard = true;
    public static boolean enableUploadContactPhone = true;
    public static boolean enableWXAPI = true;
    public static boolean externalContactEnabled = true;
    public static boolean featureEnabled = true;
    public static boolean fileScanEnabled = true;
    public static boolean groupManagerEnabled = true;
    public static boolean isCloudDiskCommentEnabled = true;
    public static boolean isContactLookupEnabled = true;
    /**
     * IS_RELEASE, isRelease, isReleaseBuild, isReleaseVersion and releaseBuild are separate
     * fields; setting one leaves the others unchanged, so a change must cover every one that its
     * readers use.
     */
    public static boolean isRelease = true;
    public static boolean isReleaseBuild = true;
    public static boolean isReleaseVersion = true;
    public static boolean qrCodeEnabled = true;
    public static boolean readBurnEnabled = true;
    public static boolean recommendPhoneContactEnabled = true;
    public static boolean releaseBuild = true;
    public static boolean screenshotAllowed = true;
    public static boolean specialConvEnabled = true;
    public static boolean thirdPartyEncryptEnabled = true;
    public static boolean useGrandLogin = true;
    public static boolean usePushSdk = true;
    public static boolean verifyAllEvents = true;
    public static boolean wechatFriendEntryEnabled = true;
    public static boolean windowTitleEnabled = true;
    public static boolean x5Enabled = true;
    /**
     * DEBUG, debugEnabled, isDebug, isDebugBuild and isDebugMode are likewise independent; only
     * debugEnabled feeds allowsExternalLogin, and only isDebugMode feeds the instance method
     * isDebugMode.
     */
    public static boolean DEBUG = false;
    public static boolean IGNORE_SSO_AUTH = false;
    public static boolean IS_EMBEDDED_TEST = false;
    public static boolean accountEditLocked = false;
    public static boolean allowAdminQuery = false;
    public static boolean bbsOptional = false;
    public static boolean bbsTestEnv = false;
    public static boolean bottomConfigInDomain = false;
    public static boolean cardSyncDisabled = false;
    public static boolean cdnDebugServer = false;
    public static boolean closeDefaultMailConfig = false;
    public static boolean crashOnOpenDebug = false;
    public static boolean debugEnabled = false;
    public static boolean debugInfoEnabled = false;
    public static boolean debugLog = false;
    public static boolean debugLogDisabled = false;
    public static boolean debugWorkbenchLoading = false;
    public static boolean dialExtensionEnabled = false;
    public static boolean disableAddEmployee = false;
    public static boolean disableFeedback = false;
    public static boolean disableInvitationLink = false;
    public static boolean disableWechatRecommend = false;
    public static boolean enableGroupManager = false;
    public static boolean enableViewShare = false;
    public static boolean forceAuthedLicence = false;
    public static boolean forceCheckJsApi = false;
    public static boolean forceShowFeedback = false;
    public static boolean forceThirdDecryptFailEnabled = false;
    public static boolean forceWatermark = false;
    public static boolean globalCdnMode = false;
    public static boolean groupAdminDebug = false;
    public static boolean groupSendTest = false;
    public static boolean hideGuideUrl = false;
    public static boolean hideShare = false;
    public static boolean hideWxShare = false;
    public static boolean homeTabFromDomainInfo = false;
    public static boolean imageCdnMode = false;
    public static boolean isBetaVersion = false;
    public static boolean isCustomEdition = false;
    public static boolean isDebug = false;
    public static boolean isDebugBuild = false;
    public static boolean isDebugInfoEnabled = false;
    public static boolean isDebugMode = false;
    public static boolean isLocalOnly = false;
    public static boolean isRestrictedEdition = false;
    public static boolean jsRealtimePermission = false;
    public static boolean localMode = false;
    public static boolean logEncrypt = false;
    public static boolean logPerformance = false;
    public static boolean proxyDisabled = false;
    public static boolean qqMailDisabled = false;
    public static boolean quietMode = false;
    public static boolean redEnvelopeSmallModel = false;
    public static boolean redPointTest = false;
    public static boolean testMode = false;
    public static boolean texterMode = false;
    public static boolean useHttpDownload = false;
    public static boolean useLocalNameCard = false;
    public static boolean useWWFile = false;
    public static boolean videoFullCdnMode = false;
    public static boolean wwftnMode = false;

    public static int defaultTabIndex = 0;
    public static long lastConversationClickTime = 0;
    public static String paintPadClassName = "com.tencent.pb.paintpad.PaintPadActivity";

    /**
     * Each switch's key names its slot in the common config; two switches given the same key would
     * share one value.
     */
    public static final DebugSwitch dbInitFastFail = new DebugSwitch("key_db_init_fast_fail");
    public static final DebugSwitch jsapiPermissionDebug = new DebugSwitch("key_jsapi_permission_debug");
    public static final DebugSwitch skipUrlCheck = new DebugSwitch("key_skip_url_check");
    public static final DebugSwitch updateStateDispatch = new DebugSwitch("key_update_state_dispatch");

    /**
     * Created on first use by getPreferences and then reused.
     */
    private Preferences preferences;

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    /** 公共配置，与 ConfigFactory 的是同一份。 */
    public Preferences getCommonConfig() {
        // Fetched from ConfigFactory on every call rather than cached here.
        return ConfigFactory.getInstance().getCommonConfig();
    }

    /**
     * synchronized so concurrent first calls build only one PreferenceConfig; AppUtils.appContext
     * must be set before the first call.
     */
    public synchronized Preferences getPreferences() {
        if (preferences == null) {
            preferences = new PreferenceConfig(AppUtils.appContext, "com.tencent.wework.preferences", false);
        }
        return preferences;
    }

    public static String getPlatformInfo() {
        // This method and the three below only forward to ConfigFactory.
        return ConfigFactory.getPlatformInfo();
    }

    public static void setWxAvatarUrl(long vid, String avatarUrl) {
        ConfigFactory.setWxAvatarUrl(vid, avatarUrl);
    }

    public static void setLoginForgetPwdAccount(String account) {
        ConfigFactory.setLoginForgetPwdAccount(account);
    }

    public static void migrateLoginDomainType(int type) {
        ConfigFactory.migrateLoginDomainType(type);
    }

    /** 服务器设置页里改过服务器地址。 */
    public static boolean isServerSettingMode() {
        // Reads false when the key has never been written.
        return instance.getCommonConfig().getBoolean("key_server_setting_mode", false);
    }

    public static boolean allowsExternalLogin() {
        // External sign-in follows debugEnabled, which is off in the release values.
        return debugEnabled;
    }

    public static boolean isSalesWeChatOpen() {
        return externalContactEnabled;
    }

    public static boolean isMyQrcodeFooterVisible() {
        // This and isQrEntryEnabled both follow qrCodeEnabled, so clearing that one field hides
        // the footer and the entry together.
        return qrCodeEnabled;
    }

    public static boolean isMyCardEnabled() {
        return businessCardEnabled;
    }

    public static boolean isQrEntryEnabled() {
        return qrCodeEnabled;
    }

    public static boolean isLoginModeSwitchAllowed() {
        // This and showBeginningLogin are both true unless isLocalOnly is set.
        return !isLocalOnly;
    }

    public static boolean showBeginningLogin() {
        return !isLocalOnly;
    }

    public static boolean skipAgencySearch() {
        // Agency search is skipped only in localMode.
        return localMode;
    }

    public static boolean isCorpVerifyDisabled() {
        // Corporate verification is turned off only while testMode is set.
        return testMode;
    }

    /** 一个存在公共配置里的调试开关，默认关。 */
    public static class DebugSwitch {
        private final String key;

        DebugSwitch(String key) {
            // Package-private, so switches can be declared only inside this package, as the four
            // fields above are.
            this.key = key;
        }

        public boolean isEnabled() {
            // A key never written reads as false, so a new switch starts off.
            return instance.getCommonConfig().getBoolean(key, false);
        }

        public void setEnabled(boolean enabled) {
            // Writes straight to the common config, so later isEnabled calls and any other reader
            // of that key see the new value.
            instance.getCommonConfig().setBoolean(key, enabled);
        }
    }
}
