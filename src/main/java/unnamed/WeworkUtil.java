/*
 * Static helpers for the app's UI and login code. They cover profile sync on login, reading a
 * channel id from another installed package's APK, and routing comma-separated jump targets to
 * activities or web pages. They also collect device info for requests, build a multi-section debug
 * report, derive alphabetical index letters for contact lists, and pick which login screen to
 * open. Keyboard height is the only cached state: one static field backed by a common-config
 * preference, read by getKeyboardHeight and written by setKeyboardHeight. Most launches go through
 * the application context with FLAG_ACTIVITY_NEW_TASK, so callers need not hold an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.tencent.proxy.ProxyNative;
import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.utils.CmdParser;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.PushService;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.controller.LocalLoginAuthActivity;
import com.tencent.wework.login.controller.LoginBeginningActivity;
import com.tencent.wework.login.controller.LoginBeginningForPadActivity;
import com.tencent.wework.login.controller.LoginForgetPasswordFinishActivity;
import com.tencent.wework.login.controller.LoginRememberLocalAccountActivity;
import com.tencent.wework.login.controller.LoginWxAuthActivity;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * All members are static, so the class is used without creating instances.
 */
public class WeworkUtil {
    /**
     * Screen density times 100, rounded; at density 2.75 this is 275. setKeyboardHeight uses it as
     * the smallest keyboard height in pixels it will accept.
     */
    public static int densityPercent = Math.round(Resources.getSystem().getDisplayMetrics().density * 100f);
    /**
     * Pixels that must stay free above a keyboard; a height larger than screen height minus this
     * gap is rejected as implausible.
     */
    public static int keyboardGapMin = 100;
    /**
     * Cached keyboard height in pixels; 0 means it has not been loaded from preferences yet.
     */
    private static int keyboardHeight = 0;
    static boolean enabled = false;

    /**
     * Path is fixed when the class loads, from the file base path at that moment.
     */
    public static final String backupDbPath = FileUtil.getFileBasePath() + "backupDB.zip";

    /**
     * Refreshes the logged-in profile's CDN rule, settings and mail data from the server; when not
     * logged in it only logs the state.
     */
    public static void syncProfile() {
        LogUtil.d("WeworkUtil", "syncProfile", AccountManager.getLoginState());
        if (AccountManager.isLoggedIn()) {
            // Every call below uses the current profile, which only makes sense after the login
            // check above.
            FileTransferEngine.getInstance().refreshCdnRule();

            Profile tProfile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            tProfile.getSettings().GetContactWhiteList();
            tProfile.getSettings().UpdateFromServer();

            tProfile.getServiceManager().GetMailService().SyncContacts();
            tProfile.getServiceManager().GetMailService().SyncMails(2L);
            MailAppUtil.checkAndClearMailProfile();
        }
    }

    /**
     * Returns the APK file path of a fixed, separately installed package, or null when it is not
     * installed or the lookup fails.
     */
    private static String getLocalWeworkApkPath() {
        String apkPath = null;
        PackageManager packageManager = AppUtils.appContext.getPackageManager();
        if (packageManager != null) {
            try {
                // getApplicationInfo throws when the package is absent; the empty catch turns that
                // into a null result.
                ApplicationInfo packageInfo = packageManager.getApplicationInfo("com.tencent.localwework", 0);
                if (packageInfo != null) {
                    apkPath = packageInfo.sourceDir;
                }
            } catch (Exception e) {
            }
        }
        return apkPath;
    }

    /**
     * Reads the channel id from the extension block of the other package's APK, keeping the
     * built-in default when the package, block or body is missing or reading throws.
     */
    public static int getChannelId() {
        // Default returned whenever no value can be read from the APK.
        int channelId = 200001;
        String path = getLocalWeworkApkPath();
        if (path != null) {
            try {
                ApkExtInfo apkExt = ApkExtInfo.readFromApk(path);
                if (apkExt != null && apkExt.getBody() != null) {
                    channelId = apkExt.getBody().channelId;
                    LogUtil.w("WeworkUtil", "getChanelId", path, channelId);
                } else {
                    LogUtil.w("WeworkUtil", "getChanelId apkExt != null && apkExt.getBody() != null");
                }
            } catch (Throwable e) {
                LogUtil.w("WeworkUtil", "getChanelId getChanelId", e);
            }
        }
        return channelId;
    }

    /**
     * Decides whether the login-mode option is shown; the checks run in order and the first
     * decisive one wins.
     */
    public static boolean shouldShowLoginMode() {
        if (!AppUtils.isVipUser()) {
            return false;
        }

        // A positive auth type shows the option no matter what the feature flags say.
        if (AppUtils.runtimeService.getAuthType() > 0) {
            return true;
        }

        // Either flag defers to whether the current account mode is supported; with both off the
        // option is hidden.
        if (AppFeatureConfig.isLoginModeEnabled()) {
            return LoginModeUtil.getAccountMode().isSupport();
        } else if (AppConfig.isLoginModeSwitchAllowed()) {
            return LoginModeUtil.getAccountMode().isSupport();
        } else {
            return false;
        }
    }

    /**
     * Returns whether a network is connected and, when not, also shows a confirm dialog on the
     * given context before returning false.
     */
    public static boolean checkNetworkConnected(Context context) {
        boolean bConnected = NetworkUtil.isNetworkConnected();
        if (!bConnected) {
            DialogUtil.showConfirmDialog(context, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null);
        }
        return bConnected;
    }

    /**
     * With blind true an active call is ended and false is returned; with blind false an active
     * call is kept, a toast names single or multi-party talk, and true tells the caller to stop.
     */
    public static boolean handleVoipConflict(boolean blind) {
        boolean result = false;

        // The blind path never reports a conflict, even when it ended a call.
        if (blind) {
            if (VoipManager.getInstance().isWorking()) {
                VoipManager.getInstance().endCallByUser2();
            }
        } else {
            if (VoipManager.getInstance().isWorking()) {
                ToastUtil.showText(VoipManager.getInstance().isMultiTalk() ? R.string.pvmerge_multi_voip_talk_isworking : R.string.pvmerge_voip_talk_isworking, 0);
                result = true;
            }
        }

        return result;
    }

    public static boolean jumpToUrlOrRecordAuth(String url) {
        boolean result = false;
        if (!StringUtils2.isEmpty(url)) {
            // Splitting on every comma means a target can't itself contain a comma.
            String[] urls = url.split(",");
            for (String str : urls) {
                if (!StringUtils2.isWhitespaceOnly(str)) {
                    if (str.startsWith("pbactivity")) {
                        result = openRecordAuthActivity(str);
                    } else if (str.toLowerCase().startsWith("http")) {
                        result = openWebPage(AppUtils.appContext, str);
                    } else if (StringUtils2.equals(str, "blank")) { // do nothing
                        result = true;
                    }

                    LogUtil.w("WeworkUtil", "jumpToRecordAuthActivity url: ", url, " ret: ", result);
                    // openWebPage always returns true, so an http entry always ends the loop.
                    if (result) {
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns a four-digit install sequence id, creating and persisting it on first use so later
     * calls return the same value.
     */
    public static String getInstallSeqId() {
        Preferences perfAccountDataHelper = ConfigFactory.getInstance().getCommonConfig();
        String seqId = perfAccountDataHelper.getString("APP_INSTALL_SEQID");
        // A missing or empty stored value triggers generation.
        if (seqId == null || seqId.length() < 1) {
            String timeId = String.valueOf(System.currentTimeMillis());
            if (timeId.length() > 4) {
                // Takes the four digits before the last one of the millisecond clock; a clock
                // value ending in 12345 gives "1234".
                seqId = timeId.substring(timeId.length() - 4 - 1, timeId.length() - 1);
            } else {
                seqId = "1234";
            }
            perfAccountDataHelper.setString("APP_INSTALL_SEQID", seqId);
        }
        return seqId;
    }

    /**
     * Builds a DeviceInfo for requests. Each string field is copied only when its source is
     * non-null, so missing values keep the object's defaults.
     */
    public static Common.DeviceInfo getDeviceInfo() {
        Common.DeviceInfo deviceInfo = new Common.DeviceInfo();

        // IMEI and IMSI come from AppUtils, which decides how they are read on this device.
        String imei = AppUtils.getImei();
        if (imei != null) {
            deviceInfo.imei = imei;
        }

        String imsi = AppUtils.getImsi();
        if (imsi != null) {
            deviceInfo.imsi = imsi;
        }

        String cpuType = AppUtils.getCpuInfo();
        if (cpuType != null) {
            deviceInfo.cpuType = cpuType;
        }

        if (AppUtils.getManufaturer() != null) {
            deviceInfo.manufactory = AppUtils.getManufaturer();
        }

        String model = AppUtils.getModel();
        if (model != null) {
            deviceInfo.model = model;
        }

        if (AppUtils.getOsVersion() != null) {
            deviceInfo.system = AppUtils.getOsVersion();
        }

        // SDK_INT is a plain int field; the try only guards the string conversion.
        try {
            deviceInfo.apilevel = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {

        }

        String displayId = AppUtils.getBuildDisplayId();
        if (displayId != null) {
            deviceInfo.displayId = displayId;
        }

        String incrementalVersion = AppUtils.getIncrementalVersion();
        if (incrementalVersion != null) {
            deviceInfo.versionIncremental = incrementalVersion;
        }

        String Fingerprint = Build.FINGERPRINT;
        if (Fingerprint != null) {
            deviceInfo.rom = Fingerprint;
        }

        // Dual-card and rooted flags are always reported as 0 rather than detected.
        deviceInfo.isDualCard = 0;
        deviceInfo.isRooted = 0;
        deviceInfo.screenHeight = AppUtils.getScreenHeight();
        deviceInfo.screenWidth = AppUtils.getScreenWidth();

        return deviceInfo;
    }

    /**
     * Sets the same fields from the same sources in the same order as getDeviceInfo.
     */
    public static Common.DeviceInfo getDeviceInfoLite() {
        Common.DeviceInfo deviceInfo = new Common.DeviceInfo();

        String imei = AppUtils.getImei();
        if (imei != null) {
            deviceInfo.imei = imei;
        }

        String imsi = AppUtils.getImsi();
        if (imsi != null) {
            deviceInfo.imsi = imsi;
        }

        String cpuType = AppUtils.getCpuInfo();
        if (cpuType != null) {
            deviceInfo.cpuType = cpuType;
        }

        if (AppUtils.getManufaturer() != null) {
            deviceInfo.manufactory = AppUtils.getManufaturer();
        }

        String model = AppUtils.getModel();
        if (model != null) {
            deviceInfo.model = model;
        }

        if (AppUtils.getOsVersion() != null) {
            deviceInfo.system = AppUtils.getOsVersion();
        }

        try {
            deviceInfo.apilevel = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {

        }

        String displayId = AppUtils.getBuildDisplayId();
        if (displayId != null) {
            deviceInfo.displayId = displayId;
        }

        String incrementalVersion = AppUtils.getIncrementalVersion();
        if (incrementalVersion != null) {
            deviceInfo.versionIncremental = incrementalVersion;
        }

        String Fingerprint = Build.FINGERPRINT;
        if (Fingerprint != null) {
            deviceInfo.rom = Fingerprint;
        }

        deviceInfo.isDualCard = 0;
        deviceInfo.isRooted = 0;
        deviceInfo.screenHeight = AppUtils.getScreenHeight();
        deviceInfo.screenWidth = AppUtils.getScreenWidth();

        return deviceInfo;
    }

    /**
     * Turns a "pbactivity" target into an Intent by parsing the text after the prefix, returning
     * null for empty input, another prefix or a parse failure.
     */
    private static Intent getRecordAuthActivity(String str) {
        Intent intent = null;

        // do/while(false) lets each failed check break straight to the single return.
        do {
            if (str == null || str.length() == 0) {
                break;
            }

            if (!str.startsWith("pbactivity")) {
                break;
            }


            // Skips the prefix plus one separator character; "pbactivity:{...}" yields "{...}".
            String json = str.substring("pbactivity".length() + 1);
            LogUtil.w("WeworkUtil", "getRecordAuthActivity str: ", json);

            try {
                // CmdParser builds the Intent from that text; any exception is logged and leaves
                // intent null.
                intent = CmdParser.parseIntent(json);
            } catch (Exception e) {
                LogUtil.w("WeworkUtil", "getRecordAuthActivity: ", e);
            }
        } while (false);


        return intent;
    }

    /**
     * Returns true only when an Intent was parsed and startActivity did not throw.
     */
    private static boolean openRecordAuthActivity(String str) {
        boolean bRet = false;

        LogUtil.w("WeworkUtil", "openRecordAuthActivity str: ", str);
        Intent intent = getRecordAuthActivity(str);
        if (intent != null) {
            // The launch uses the application context, which has no task of its own, so NEW_TASK
            // is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppUtils.appContext.startActivity(intent);
                bRet = true;
            } catch (Exception e) {
                bRet = false;
            }
        }

        return bRet;
    }

    /**
     * Fills the URL's format specifiers in order with site, language, platform, OS, model, version
     * and app version, then opens the result in the in-app web view with a fixed title.
     */
    public static boolean openWebPage(Context context, String originUrl) {
        String webSite = "phone.example";
        String lang = "zh_CN";
        String plat = "weixin_notices";
        String os = "android";
        int model = 0;
        int version = 0;
        String appver = "1_0";

        // A URL without specifiers passes through unchanged; a '%' that doesn't form a valid
        // specifier makes String.format throw, and nothing here catches it.
        String url = String.format(originUrl, webSite, lang, plat, os, model, version, appver);
        LogUtil.w("WeworkUtil", "real url=", url);
        CommonWebViewActivity.launchBasic("帮助", url);
        // Success is reported without checking whether the web view opened.
        return true;
    }

    /**
     * Builds a plain-text report in sections: account and build, short and long connections,
     * vendor push, admin switches, enterprise switches, mail, bottom tab, proxy and local login.
     */
    public static String getDebugInfo() {
        final StringBuilder debugInfo = new StringBuilder(128);

        // 获取vid,corpid,包名,网络类型,短连接地址和端口
        final WwLoginKeys.DomainsInfo domainsInfo = DomainInfo.get();
        // The profile, push service and token are dereferenced without null checks, so a current
        // profile with a push service must exist before calling.
        final Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        final PushService pushService = profile.getServiceManager().GetPushService();
        final PushService.TokenInfo tokenInfo = pushService.getToken();

        String corpId = "";

        if (!StringUtils2.isBlankOrNull(corpId)) {
            debugInfo.append(corpId).append("\n");
        }
        debugInfo.append("vid: ").append(AccountManager.getVid()).append("\n")
                .append("corpId: ").append(AccountManager.getCorpId()).append("\n")
                .append("包名: ").append(AppUtils.PACKAGE_NAME).append("\n")
                .append("版本号: ").append(AppUtils.getFullVersion()).append("\n")
                .append("channel: " + AppUtils.CHANNEL_ID).append("\n")
                .append("Git提交: ").append("07c4be4").append("\n")
                .append("RDM任务名: ").append("78178").append("\n")
                .append("RDM编译序列号: ").append("4").append("\n")
                .append("网络: ").append(WwNetworkUtils.getNetworkTypeName()).append("\n");

        debugInfo.append("\n");

        debugInfo.append("短连接: ").append("\n");
        debugInfo.append("当前地址: ").append(AppUtils.getServerAddress()).append(":").append(AppUtils.getPortForMode(false)).append("/").append(AppUtils.getPortForMode(true)).append("\n");
        debugInfo.append("开启https: ").append(AppUtils.isNetworkAvailable()).append("\n");
        // Without domain info the short-host configs and the whole long-connection section are
        // left out.
        if (domainsInfo != null) {
            debugInfo.append("内网配置: ").append(domainsInfo.intranetDomainsInfo != null ? Arrays.toString(domainsInfo.intranetDomainsInfo.shortHostList) : "[]").append("\n");
            debugInfo.append("内网http/https端口: ").append(domainsInfo.intranetDomainsInfo != null ? domainsInfo.intranetDomainsInfo.shortPort : "0").append("/").append(domainsInfo.intranetDomainsInfo != null ? domainsInfo.intranetDomainsInfo.httpsShortPort : "0").append("\n");
            debugInfo.append("外网配置: ").append(domainsInfo.extranetDomainsInfo != null ? Arrays.toString(domainsInfo.extranetDomainsInfo.shortHostList) : "[]").append("\n");
            debugInfo.append("外网http/https端口: ").append(domainsInfo.extranetDomainsInfo != null ? domainsInfo.extranetDomainsInfo.shortPort : "0").append("/").append(domainsInfo.extranetDomainsInfo != null ? domainsInfo.extranetDomainsInfo.httpsShortPort : "0").append("\n");

            debugInfo.append("\n");

            debugInfo.append("长连接: ").append("\n");
            debugInfo.append("状态: ").append(pushService.isConnected() ? "连通" : "未连通").append("\n");
            debugInfo.append("token: ").append(tokenInfo.mToken).append("\n");
            // The token creation time is in seconds and DateFormat expects milliseconds, hence the
            // factor of 1000.
            debugInfo.append("创建时间: ").append(DateFormat.format("yyyy.MM.dd-HH:mm:ss", tokenInfo.mCreateTime * 1000L)).append("\n");
            debugInfo.append("当前地址: ").append(pushService.getHost()).append(":").append(pushService.getPort()).append("\n");
            debugInfo.append("内网配置: ").append(domainsInfo.intranetDomainsInfo != null ? Arrays.toString(domainsInfo.intranetDomainsInfo.longHostList) : "[]").append(":").append(domainsInfo.intranetDomainsInfo != null ? domainsInfo.intranetDomainsInfo.longPort : 0).append("\n");
            debugInfo.append("外网配置: ").append(domainsInfo.extranetDomainsInfo != null ? Arrays.toString(domainsInfo.extranetDomainsInfo.longHostList) : "[]").append(":").append(domainsInfo.extranetDomainsInfo != null ? domainsInfo.extranetDomainsInfo.longPort : 0).append("\n");
        }

        // The vendor push section appears only on the two ROM brands BrandUtil checks; the label
        // follows whichever one matches.
        if (BrandUtil.isMiui() || BrandUtil.isEmui()) {
            debugInfo.append("\n").append(BrandUtil.isMiui() ? "小米Push" : "华为Push").append("\n");
            debugInfo.append("token: ").append(PushManager.getToken()).append("\n");
            debugInfo.append("状态: ").append(PushManager.isLoggedIn() ? "正常" : "未上报token").append("\n");
        }
        // 获取管理端的配置
        debugInfo.append("\n").append("管理端配置").append("\n")
                .append("服务器版本: ").append(AppUtils.getServerVersion()).append("\n")
                .append("微信登录: ").append(AppUtils.isSupportWxLogin()).append("\n")
                .append("红包: ").append(AppUtils.isSupportHongBao()).append("\n")
                .append("审计: ").append(AppUtils.isSupportAudit()).append("\n")
                .append("voip: ").append(AppUtils.isSupportVoip()).append("\n")
                .append("分享位置: ").append(AppUtils.isAdminUser()).append("\n")
                .append("忘记密码: ").append(AppUtils.isVipUser()).append("\n")
                .append("修改密码: ").append(AppUtils.isTrialUser()).append("\n")
                .append("实名开关: ").append(SettingEngine.isLoggedInReady()).append("\n")
                .append("手机号安全开关(0.5模式): ").append(EnterpriseManager.isMobileSecurityMode()).append("\n");
        // 获取企业安全开关的状态
        debugInfo.append("\n").append("企业配置信息").append("\n")
                .append("文件或图片保存到手机: ").append(EnterpriseManager.isSaveAllowed()).append("\n")
                .append("聊天消息、文件、收藏、同事吧分享到微信: ").append(EnterpriseManager.isShareToWxAllowed()).append("\n")
                .append("文件发送到其他应用: ").append(EnterpriseManager.isOtherAgentAllowed()).append("\n")
                .append("应用信息分享到微信或浏览器: ").append(EnterpriseManager.isAgentToWxAllowed()).append("\n")
                .append("允许邮件发送: ").append(EnterpriseManager.isMailAllowed()).append("\n")
                .append("允许复制: ").append(EnterpriseManager.isCopyAllowed()).append("\n")
                .append("是否有外联权限: ").append(EnterpriseManager.isExternalContactOpen()).append("\n")
                .append("是否公安外联: ").append(ContactSearchHelper.hasCachedContactNodes()).append("\n")
                .append("全局水印开关: ").append(EnterpriseManager.isFileWatermarking()).append("\n")
                .append("企业互联状态 0默认 1点对点连接 2企业微信连接: ").append(EnterpriseManager.getCorpConfig().connType).append("\n")
                .append("PC在线状态: ").append(EnterpriseManager.isWw170PcOnline()).append("\n");
        // Mail fields are byte arrays; most are decoded with the platform default charset, while
        // the web URL is decoded as GBK.
        Corpinfo.MailConfigInfo mailConfigInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().mailConfigInfo;
        if (mailConfigInfo != null) {
            debugInfo.append("\n").append("邮箱配置").append("\n")
                    .append("域名: ").append(new String(mailConfigInfo.domain)).append("\n")
                    .append("协议: ").append(mailConfigInfo.protocol).append("\n")
                    .append("收信服务器: ").append(new String(mailConfigInfo.server)).append(", 端口: ").append(mailConfigInfo.port).append(", ssl: ").append(mailConfigInfo.ssl).append("\n")
                    .append("发信服务器: ").append(new String(mailConfigInfo.smtpServer)).append(", 端口: ").append(mailConfigInfo.smtpPort).append(", ssl: ").append(mailConfigInfo.smtpSsl).append("\n")
                    .append("Exchange域: ").append(new String(mailConfigInfo.exchangeDomain)).append("\n")
                    .append("专属邮箱: ").append(mailConfigInfo.specialemail).append("\n")
                    .append("访问地址: ").append(StringUtils2.gbkBytesToString(mailConfigInfo.weburl)).append("\n");
        }

        boolean isDomainInfoTabPageReady = SettingEngine.isDomainReady();
        debugInfo.append("\n").append("BottomTab配置").append("\n");
        debugInfo.append("主页配置从DomainInfo中获取:").append(AppConfig.homeTabFromDomainInfo).append("\n");
        debugInfo.append("DomainInfo配置了BottomTab信息：").append(isDomainInfoTabPageReady).append("\n");

        //代理开关
        boolean pxyAllEnable = ProxyHelper.isProxyEnabled();
        boolean pxyEnable = ProxyHelper.isWebProxyEnabled();
        int port = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetProxySrvice().getLocalProxyPort();
        String pxyCfgUri = ProxyHelper.getProxyConfig();
        String pxyRunUrl = ProxyNative.getInstance().GetActiveProxyUri();
        String bypass = ProxyHelper.getBypassList();
        // An empty active proxy URI means no request has used the proxy yet, so a hint is shown
        // instead.
        if (StringUtils2.isBlankOrNull(pxyRunUrl)) {
            pxyRunUrl = "未发起请求,请先发起请求";
        }

        debugInfo.append("\n").append("获取可用代理信息").append("\n");
        debugInfo.append("总开关:").append(pxyAllEnable).append("\n");
        debugInfo.append("web开关:").append(pxyEnable).append("\n");
        debugInfo.append("端口号:").append(port).append("\n");
        debugInfo.append("当前使用代理:").append(pxyRunUrl).append("\n");
        debugInfo.append("白名单信息:").append(bypass).append("\n");
        debugInfo.append("代理配置:").append(pxyCfgUri).append("\n");


        // The local-login section is added only when a local login config exists.
        WwLoginKeys.LocalLoginInfo localLoginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        if(localLoginInfo != null){
            debugInfo.append("\n").append("localLoginInfo").append("\n")
                    .append("internationCode: ").append(localLoginInfo.internationCode).append("\n")
                    .append("accountAvatar: ").append(localLoginInfo.accountAvatar).append("\n")
                    .append("accountName: ").append(localLoginInfo.accountName).append("\n")
                    .append("mobile: ").append(localLoginInfo.mobile).append("\n")
                    .append("domainType: ").append(localLoginInfo.domainType).append("\n")
                    .append("loginType: ").append(localLoginInfo.loginType).append("\n");
        }

        // Host and port lines need both the local login info and its user-entered host info.
        if(localLoginInfo != null && localLoginInfo.userInputHostInfo != null){
            debugInfo.append("extranetHost: ").append(localLoginInfo.userInputHostInfo.extranetHost).append("\n")
                    .append("extranetPort: ").append(localLoginInfo.userInputHostInfo.extranetPort).append("\n")
                    .append("intranetHost: ").append(localLoginInfo.userInputHostInfo.intranetHost).append("\n")
                    .append("intranetPort: ").append(localLoginInfo.userInputHostInfo.intranetPort).append("\n")
                    .append("\n");
        }

        return debugInfo.toString();
    }

    /**
     * 创建联系人索引
     *
     * @param items All ContactItem for data source
     */
    public static ArrayList<String> buildContactIndexLetters(List<ContactItem> items, long NO_INDEX_ITEM_ID) {
        // Passes through null as null; an empty list gives an empty result.
        if (items == null)
            return null;

        ArrayList<String> letters = new ArrayList<String>();
        String strPinyinName;
        char cPinyinLetter;
        char cLastFirstLetter = ' ';
        for (ContactItem item : items) {
            // The item whose id matches a positive NO_INDEX_ITEM_ID gets a space as its letter,
            // which keeps it out of any A–Z or # group.
            if (NO_INDEX_ITEM_ID > 0 && item.getItemId() == NO_INDEX_ITEM_ID) {
                cPinyinLetter = ' ';
            } else {
                strPinyinName = getContactPinyin(item);
                if (strPinyinName != null && strPinyinName.length() > 0) {
                    // Only the first letter of the upper-cased pinyin matters; anything outside
                    // A–Z, and any item without pinyin, falls into the "#" group.
                    cPinyinLetter = strPinyinName.toUpperCase().charAt(0);
                    if (cPinyinLetter < 'A' || cPinyinLetter > 'Z') {
                        cPinyinLetter = '#';
                    }
                } else {
                    cPinyinLetter = '#';
                }
            }
            String strLetter = null;
            // A letter is emitted only when it differs from the previous item's, so items must be
            // sorted by that letter. For pinyin "an", "bo", "bei", "1x" the result is A, B, #, and
            // an unsorted list repeats letters.
            if (cPinyinLetter != cLastFirstLetter) {
                strLetter = String.valueOf(cPinyinLetter);
                cLastFirstLetter = cPinyinLetter;
            }
            // Only the first item of each run, and only if it has no index tag, carries the letter
            // in mExtraValue and adds it to the list. A tagged first item still advances
            // cLastFirstLetter, so that run's letter is never added.
            if (strLetter != null && item.getIndexTag() == null) {
                item.mExtraValue = strLetter;
                letters.add(strLetter);
            } else {
                item.mExtraValue = null;
            }
        }

        return letters;
    }

    /**
     * Returns null for null items and for every item whose mType is not 1, which sends them to the
     * "#" group.
     */
    private static String getContactPinyin(ContactItem item) {
        String strPinyinName = null;
        if (item == null)
            return strPinyinName;

        // For type 1 items the name is the display name in the current conversation when the
        // contact is cached and a conversation is open, and the user's own display name otherwise.
        if (item.mType == 1) {
            AtomicReference<String> pinyinName = new AtomicReference<String>();
            ContactModels.ContactItem2 contactCacheEntry = ConversationEngine.getInstance().getContactCacheEntryById(item.mUser.getRemoteId());
            long currentConversationId = ConversationEngine.getInstance().getCurrentConversationId();
            String userName = contactCacheEntry != null && currentConversationId != 0 ? contactCacheEntry.getDisplayName(new ConversationItem.ConversationID(currentConversationId), false) : item.mUser.getDisplayName();
            // PinYinMatch writes its result into the AtomicReference, which serves as an out
            // parameter; it stays null if nothing is written.
            PinYinMatch.getPinyin(userName, pinyinName);

            strPinyinName = pinyinName.get();
        }

        return strPinyinName;
    }

    /**
     * Opens the dialer prefilled with the number and does not place the call; empty input is
     * ignored and launch failures are only logged.
     */
    public static void dialPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }

        try {
            String phoneNum = number;

            // When extension dialing is on and the corp check passes, a number under six
            // characters is treated as an extension. A fixed prefix and a comma (a dial pause) are
            // prepended.
            if (AppConfig.dialExtensionEnabled && phoneNum.length() < 6 && EnterpriseManager.isWeworkCorp()) {
                phoneNum = "010-55501234," + phoneNum;
            }

            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:" + phoneNum);
            intent.setData(uri);
            // The launch uses the application context, so the new-task flag is required.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.appContext.startActivity(intent);
        } catch (Exception e) {
            LogUtil.w("WeworkUtil", "dialPhone: ", e);
        }
    }

    /**
     * Fragment overload; it relies on the fragment being attached, since getActivity() is passed
     * straight on.
     */
    public static void startTakePhotoForResult(Fragment fragment, TakePhotoUtil helper, Bundle savedInstanceState, int requestCode) {
        startTakePhotoForResult(fragment.getActivity(), helper, savedInstanceState, requestCode);
    }

    /**
     * Starts the camera for a result, writing to a saved path when savedInstanceState holds one.
     */
    public static void startTakePhotoForResult(Activity activity, TakePhotoUtil helper, Bundle savedInstanceState, int requestCode) {
        // Passing true ends any active call before the camera opens; in that mode
        // handleVoipConflict returns false, so the method carries on.
        if (handleVoipConflict(true)) {
            return;
        }
        if (activity != null && helper != null) {
            try {
                Intent intent;
                // savedInstanceState is read without a null check, so callers must pass a Bundle.
                // A non-blank "save_js_take_photo_path" makes the camera reuse that file.
                if (StringUtils2.isBlankOrNull(savedInstanceState.getString("save_js_take_photo_path"))) {
                    intent = helper.createCameraIntent();
                } else {
                    intent = helper.createCameraIntentToFile(savedInstanceState.getString("save_js_take_photo_path"));
                }

                if (intent != null) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    ToastUtil.showShort(R.string.sd_card_not_available);
                }
            } catch (SecurityException | ActivityNotFoundException ex) {
                ToastUtil.showShort(R.string.sd_card_not_available);
            }
        }
    }

    /**
     * Loads the height from preferences on first use and falls back to the default dimension when
     * the value is missing or taller than screen height minus keyboardGapMin.
     */
    public static int getKeyboardHeight() {
        // A cached value of 1 or more skips the preference read.
        if (keyboardHeight < 1) {
            keyboardHeight = ConfigFactory.getInstance().getCommonConfig().getInt("DEFAULT_KEY_BOARD_HEIGHT", 0);
        }

        // The fallback is kept in the cache but not written to preferences.
        if (keyboardHeight < 1 || keyboardHeight > AppUtils.getScreenHeight() - keyboardGapMin) {
            keyboardHeight = AppUtils.getDimensionPixelSize2(R.dimen.default_keyboard_height);
        }
        LogUtil.d("WeworkUtil", "getKeyboardHeight", keyboardHeight);

        return keyboardHeight;
    }

    /**
     * Caches and persists a measured keyboard height, ignoring values outside the plausible range
     * and values equal to the cached one.
     */
    public static void setKeyboardHeight(int height) {
        // Example at density 3.0 with a 2000-pixel screen: only heights from 301 to 1899 are
        // accepted.
        if (height > densityPercent && height != keyboardHeight && height < AppUtils.getScreenHeight() - keyboardGapMin) {
            keyboardHeight = height;
            LogUtil.d("WeworkUtil", "setKeyboardHeight", height, keyboardHeight);
            ConfigFactory.getInstance().getCommonConfig().setInt("DEFAULT_KEY_BOARD_HEIGHT", height);
        }
    }

    /**
     * Intent for the main activity opened on tab index 0, with the caller's from-wework flag as an
     * extra.
     */
    public static Intent createMainIntent(boolean fromLaunchImage, boolean fromWework) {
        Intent intent = new Intent(AppUtils.appContext, WwMainActivity.class);
        intent.putExtra("extra_key_main_tab_index", 0);
        intent.putExtra("extra_key_from_wework", fromWework);
        // Except when coming from the launch image, CLEAR_TOP removes activities above an existing
        // main activity instead of stacking another.
        if (!fromLaunchImage) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * Same as createMainIntent with fromWework set to true.
     */
    public static Intent createWeworkMainIntent(boolean fromLaunchImage) {
        return createMainIntent(fromLaunchImage, true);
    }

    /**
     * Pads always go to the pad beginning screen; other devices are routed by domain info. A null
     * context does nothing.
     */
    public static void startLogin(Context context, boolean showLogoAnimation) {
        if (context != null) {
            if (AppUtils.isPad()) {
                AppUtils.startActivitySafely(LoginBeginningForPadActivity.getStartIntent(context));
            } else {
                WeworkUtil.startLoginByDomain(context, showLogoAnimation);
            }
        }
    }

    /**
     * Without domain info, config chooses between the beginning screen and the auth screen; with
     * it, createLoginIntent chooses.
     */
    public static void startLoginByDomain(Context context, boolean showLogoAnimation) {
        if (context != null) {
            // A null DomainInfo means no domain config is available for routing.
            if (DomainInfo.get() == null) {
                if (AppConfig.showBeginningLogin()) {
                    AppUtils.startActivitySafely(LoginBeginningActivity.createIntent(context));
                } else {
                    AppUtils.startActivitySafely(LoginWxAuthActivity.createIntent(context, showLogoAnimation));
                }
            } else {
                // The pad UI is used on pads, except when called from one of these three
                // activities, so they don't open the pad beginning screen again.
                boolean newUI = AppUtils.isPad();
                if (newUI && (
                        context instanceof LoginBeginningForPadActivity ||
                                context instanceof LoginBeginningActivity ||
                                context instanceof LoginForgetPasswordFinishActivity)
                ) {
                    newUI = false;
                }
                startLoginActivity(context, showLogoAnimation, newUI);
            }
        }
    }

    /**
     * Starts whatever createLoginIntent returns; the null-context check keeps a null intent from
     * reaching startActivitySafely.
     */
    public static void startLoginActivity(Context context, boolean showLogoAnimation, boolean newUI) {
        if (context != null) {
            AppUtils.startActivitySafely(createLoginIntent(context, showLogoAnimation, newUI));
        }
    }

    /**
     * Returns null for a null context, the pad beginning intent when newUI is set, and otherwise a
     * CLEAR_TOP login intent whose target depends on the login type.
     */
    public static Intent createLoginIntent(Context context, boolean showLogoAnimation, boolean newUI) {
        if (context == null) {
            return null;
        } else {
            if (newUI) {
                return LoginBeginningForPadActivity.getStartIntent(context);
            } else {
                Intent intent = new Intent();
                intent.putExtra("popupAnimation", true);
                intent.putExtra("extra_show_logo_animation", showLogoAnimation);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // The account login type goes to the remembered local-account screen.
                if (LoginModeUtil.getNewLoginType() == LoginModeUtil.LoginType.TYPE_ACCOUNT.ordinal()) {
                    intent.setClass(context, LoginRememberLocalAccountActivity.class);
                } else if (LoginModeUtil.getNewLoginType() == LoginModeUtil.LoginType.TYPE_UNKNOWN.ordinal() && AccountManager.hasLocalLoginConfig()) {
                    // For an unknown type with a local login config, the local auth screen is used
                    // only when the list returned for TYPE_SMS holds exactly one entry,
                    // TYPE_ACCOUNT; otherwise the auth screen is used.
                    List<LoginModeUtil.LoginType> loginTypes = LoginModeUtil.getOtherSupportedLoginTypes(LoginModeUtil.LoginType.TYPE_SMS);
                    boolean onlyLocalLogin = loginTypes.size() == 1 && loginTypes.get(0) == LoginModeUtil.LoginType.TYPE_ACCOUNT;
                    if (onlyLocalLogin) {
                        intent.setClass(context, LocalLoginAuthActivity.class);
                    } else {
                        intent.setClass(context, LoginWxAuthActivity.class);
                    }
                } else {
                    // Every other login type also falls back to the remembered local-account
                    // screen.
                    intent.setClass(context, LoginRememberLocalAccountActivity.class);
                }
                return intent;
            }
        }

    }

    /**
     * Maps the file type that FileUtil derives from the name to a drawable id.
     */
    public static int getFileTypeIcon(String fileName) {
        int iconId;
        switch (FileUtil.getFileType(fileName)) {
            case audio:
                iconId = R.drawable.message_file_type_audio;
                break;
            case compress:
                iconId = R.drawable.message_file_type_compress;
                break;
            case email:
                iconId = R.drawable.message_file_type_email;
                break;
            case excel:
                iconId = R.drawable.message_file_type_excel;
                break;
            case flash:
                iconId = R.drawable.message_file_type_flash;
                break;
            case html:
                iconId = R.drawable.message_file_type_html;
                break;
            case image:
                iconId = R.drawable.message_file_type_image;
                break;
            case keynote:
                iconId = R.drawable.message_file_type_keynote;
                break;
            case numbers:
                iconId = R.drawable.message_file_type_numbers;
                break;
            case pages:
                iconId = R.drawable.message_file_type_pages;
                break;
            case pdf:
                iconId = R.drawable.message_file_type_pdf;
                break;
            case ppt:
                iconId = R.drawable.message_file_type_ppt;
                break;
            case psd:
                iconId = R.drawable.message_file_type_psd;
                break;
            case txt:
                iconId = R.drawable.message_file_type_txt;
                break;
            case video:
                iconId = R.drawable.message_file_type_video;
                break;
            case word:
                iconId = R.drawable.message_file_type_word;
                break;
            // Types without their own icon, including any added to the enum later, get the generic
            // icon.
            default:
                iconId = R.drawable.message_file_type_others;
                break;
        }
        return iconId;
    }
}
