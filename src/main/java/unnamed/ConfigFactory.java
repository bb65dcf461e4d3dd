/*
 * Static accessors that read and write user settings, flags and cached values in two key-value
 * stores: named preference files reached through PrefsManager, and one shared Preferences object
 * that the lazily created singleton builds on first use. Many keys append the corp id, gid or vid
 * from AccountManager or AccountInfo, so each account gets its own value under the same prefix.
 * Each setter must build the same key as its getter, or the written value is never read back. The
 * login domain type also goes through the login config manager of Application, converting an old
 * stored value before reading.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

public final class ConfigFactory {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile ConfigFactory instance;
    /**
     * Built on the first call to getCommonConfig and reused afterwards; every static accessor that
     * goes through getInstance shares it.
     */
    private Preferences commonConfig;
    private Context mContext = AppUtils.appContext;

    /**
     * Defaults to false when the key has never been written; the paired setter saves with apply,
     * which writes asynchronously.
     */
    public static boolean isSwitchAccountTipsConfirmed() {
        return PrefsManager.getPreferences("sp_feature_setting").getBoolean("key_switch_account_tips_confirm", false);
    }

    public static void setSwitchAccountTipsConfirmed(boolean confirmed) {
        PrefsManager.getPreferencesEditor("sp_feature_setting").putBoolean("key_switch_account_tips_confirm", confirmed).apply();
    }

    public static boolean isReadBurnMsgTipConfirmed() {
        return PrefsManager.getPreferences("sp_feature_setting").getBoolean("key_open_read_burn_msg_tip_confirm", false);
    }

    public static void setReadBurnMsgTipConfirmed(boolean confirmed) {
        PrefsManager.getPreferencesEditor("sp_feature_setting").putBoolean("key_open_read_burn_msg_tip_confirm", confirmed).apply();
    }

    public static boolean isRootPermissionConfirmed() {
        return PrefsManager.getPreferences("sp_root_setting").getBoolean("key_root_permission_confirm", false);
    }

    public static void setRootPermissionConfirmed(boolean isConfirmed) {
        PrefsManager.getPreferencesEditor("sp_root_setting").putBoolean("key_root_permission_confirm", isConfirmed).apply();
    }

    /**
     * Unlike the other preference-file flags here, this one defaults to true until set.
     */
    public static boolean isEnterMonthView() {
        return PrefsManager.getPreferences("sp_calendar_setting").getBoolean("key_enter_month_view", true);
    }

    public static void setEnterMonthView(boolean enterMonthView) {
        PrefsManager.getPreferencesEditor("sp_calendar_setting").putBoolean("key_enter_month_view", enterMonthView).apply();
    }

    public static int getLoginDomainType() {
        int type;
        // Only a stored value of 2 takes the conversion branch; any other stored value, including
        // the default 0, falls through to the login config manager.
        if (PrefsManager.getPreferences("sp_login_setting").getInt("key_login_setting_type", 0) == 2) {
            // Legacy setting value 2 is migrated to domain type 1 and then reset
            type = 1;
            Application.getInstance().GetLoginConfigManager().saveLoginDomainType(type);
            // Resetting the stored value to 0 makes later calls skip this branch and read the
            // saved domain type instead.
            PrefsManager.getPreferencesEditor("sp_login_setting").putInt("key_login_setting_type", 0).apply();
        } else {
            WwLoginKeys.LocalLoginInfo info = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
            // A missing local login info yields 0.
            type = info != null ? info.domainType : 0;
        }
        return type;
    }

    /**
     * Applies the same mapping as getLoginDomainType to a caller-supplied value: 2 saves domain
     * type 1, and any other value writes nothing; the preference file is never touched here.
     */
    public static void migrateLoginDomainType(int i) {
        if (i == 2) {
            Application.getInstance().GetLoginConfigManager().saveLoginDomainType(1);
        }
    }

    public static int getPadLoginType() {
        return PrefsManager.getPreferences("sp_login_setting").getInt("key_pad_login_type", 0);
    }

    public static void setPadLoginType(int padType) {
        PrefsManager.getPreferencesEditor("sp_login_setting").putInt("key_pad_login_type", padType).apply();
    }

    /**
     * The key is the prefix followed directly by the vid, e.g. vid 7 gives "key_wx_avatar_url7";
     * setWxAvatarUrl builds the same key.
     */
    public static String getWxAvatarUrl(long vid) {
        StringBuilder sb = new StringBuilder();
        sb.append("key_wx_avatar_url");
        sb.append(vid);
        return getInstance().getCommonConfig().getString(sb.toString());
    }

    public static void setWxAvatarUrl(long vid, String avatarUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append("key_wx_avatar_url");
        sb.append(vid);
        getInstance().getCommonConfig().setString(sb.toString(), avatarUrl);
    }

    public static String getAgencyName() {
        WwLoginKeys.LocalLoginInfo localLoginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        // The name from the login info's search response is tried first; if either object is null
        // the name starts out empty.
        String agencyName = (localLoginInfo == null || localLoginInfo.localSearchRsp == null) ? "" : new String(localLoginInfo.localSearchRsp.agencyname);
        // A blank or null name falls back to the value kept under key_agency_name, which may
        // itself be absent.
        if (StringUtils2.isBlankOrNull(agencyName)) {
            agencyName = getInstance().getCommonConfig().getString("key_agency_name");
        }
        return agencyName;
    }

    @Deprecated
    public static void setAgencyName(String agencyName) {
        getInstance().getCommonConfig().setString("key_agency_name", agencyName);
    }

    public static String getPlatformInfo() {
        return AppUtils.getCorpId();
    }

    @Deprecated
    public static void setRsaPublicKeyForEas(String rsaPublicKey) {
        try {
            // Both the key and the value pass through DiskCacheUtil, so the entry is stored under
            // a derived key rather than the literal name.
            String key = DiskCacheUtil.getCacheKey("key_rsa_public_key_for_eas_encrypt");
            String encrypted = DiskCacheUtil.encrypt(rsaPublicKey);
            getInstance().getCommonConfig().setString(key, encrypted);
        } catch (Exception e) {
            LogUtil.logWithThrowable(Log.ERROR, "ConfigFactory", "setRSAPublicKey", e);
        }
    }

    public static int getLoginType() {
        return getInstance().getCommonConfig().getInt("key_login_type", 0);
    }

    public static void setLoginType(int loginType) {
        getInstance().getCommonConfig().setInt("key_login_type", loginType);
    }

    public static int getLoginFindCorpType() {
        return getInstance().getCommonConfig().getInt("key_login_find_corp_type", 0);
    }

    public static void setLoginFindCorpType(int findCorpType) {
        getInstance().getCommonConfig().setInt("key_login_find_corp_type", findCorpType);
    }

    /**
     * The key is the flag with the current corp id appended as text with no separator, e.g. flag
     * "f" and corp id 9 give "f9"; an unset flag reads as false.
     */
    public static boolean isFlagSetForCorp(String flag) {
        StringBuilder sb = new StringBuilder();
        sb.append(flag);
        sb.append(AccountManager.getCorpId());
        return getInstance().getCommonConfig().getBoolean(sb.toString(), false);
    }

    /**
     * Only ever writes true; the corp-scoped pair has no way to clear a flag.
     */
    public static void setFlagForCorp(String flag) {
        StringBuilder sb = new StringBuilder();
        sb.append(flag);
        sb.append(AccountManager.getCorpId());
        getInstance().getCommonConfig().setBoolean(sb.toString(), true);
    }

    /**
     * Same key scheme as the corp flags but scoped by gid; the caller chooses the result for a
     * never-written key.
     */
    public static boolean isFlagSetForGid(String flag, boolean defaultValue) {
        StringBuilder sb = new StringBuilder();
        sb.append(flag);
        sb.append(AccountManager.getGid());
        return getInstance().getCommonConfig().getBoolean(sb.toString(), defaultValue);
    }

    public static void setFlagForGid(String flag) {
        StringBuilder sb = new StringBuilder();
        sb.append(flag);
        sb.append(AccountManager.getGid());
        getInstance().getCommonConfig().setBoolean(sb.toString(), true);
    }

    /**
     * Writes false rather than removing the key, so later reads return false even when the caller
     * passes a default of true.
     */
    public static void clearFlagForGid(String flag) {
        StringBuilder sb = new StringBuilder();
        sb.append(flag);
        sb.append(AccountManager.getGid());
        getInstance().getCommonConfig().setBoolean(sb.toString(), false);
    }

    public static boolean isWorkOffDisturbModeOpenManual(boolean defaultValue) {
        // The key is prefix, underscore, gid, e.g. gid 42 gives
        // "key_work_off_disturb_mode_open_manual_42"; the setter formats it identically.
        String key = String.format("%1$s_%2$d", "key_work_off_disturb_mode_open_manual", Long.valueOf(AccountManager.getGid()));
        return getInstance().getCommonConfig().getBoolean(key, defaultValue);
    }

    public static void setWorkOffDisturbModeOpenManual(boolean openManual) {
        String key = String.format("%1$s_%2$d", "key_work_off_disturb_mode_open_manual", Long.valueOf(AccountManager.getGid()));
        getInstance().getCommonConfig().setBoolean(key, openManual);
    }

    public static boolean isAllowUploadContactPhone() {
        StringBuilder sb = new StringBuilder();
        sb.append("key_setting_allow_upload_contact_phone_");
        sb.append(AccountManager.getVid());
        String key = sb.toString();
        // Both must hold: with AppConfig.enableUploadContactPhone false the result is false
        // whatever was stored, and the stored value is not even read.
        return AppConfig.enableUploadContactPhone && getInstance().getCommonConfig().getBoolean(key, false);
    }

    /**
     * Stores the choice even while the feature switch is off; the getter honours it only once the
     * switch allows.
     */
    public static void setAllowUploadContactPhone(boolean isAllow) {
        StringBuilder sb = new StringBuilder();
        sb.append("key_setting_allow_upload_contact_phone_");
        sb.append(AccountManager.getVid());
        getInstance().getCommonConfig().setBoolean(sb.toString(), isAllow);
    }

    /**
     * The vid is appended directly, without the underscore that the allow-upload key uses.
     */
    public static boolean isShowUploadContactPhoneFromTabClick() {
        StringBuilder sb = new StringBuilder();
        sb.append("key_setting_show_upload_contact_phone_from_tab_click");
        sb.append(AccountManager.getVid());
        return getInstance().getCommonConfig().getBoolean(sb.toString(), false);
    }

    public static void setShowUploadContactPhoneFromTabClick(boolean isShow) {
        StringBuilder sb = new StringBuilder();
        sb.append("key_setting_show_upload_contact_phone_from_tab_click");
        sb.append(AccountManager.getVid());
        getInstance().getCommonConfig().setBoolean(sb.toString(), isShow);
    }

    /**
     * Same prefix_gid key format as the disturb-mode key; the caller supplies the default.
     */
    public static boolean isWorkOffStateInAttendance(boolean defaultValue) {
        String key = String.format("%1$s_%2$d", "key_work_off_state_in_attendance", Long.valueOf(AccountManager.getGid()));
        return getInstance().getCommonConfig().getBoolean(key, defaultValue);
    }

    public static void setWorkOffStateInAttendance(boolean state) {
        String key = String.format("%1$s_%2$d", "key_work_off_state_in_attendance", Long.valueOf(AccountManager.getGid()));
        getInstance().getCommonConfig().setBoolean(key, state);
    }

    /**
     * Defaults to true, so the tips count as shown until set otherwise for this vid.
     */
    public static boolean isOutFriendWechatTipsShown() {
        StringBuilder sb = new StringBuilder();
        sb.append("key_out_friend_item_support_wechat_tips_show");
        sb.append(AccountManager.getVid());
        return getInstance().getCommonConfig().getBoolean(sb.toString(), true);
    }

    public static void setOutFriendWechatTipsShown(boolean isShown) {
        StringBuilder sb = new StringBuilder();
        sb.append("key_out_friend_item_support_wechat_tips_show");
        sb.append(AccountManager.getVid());
        getInstance().getCommonConfig().setBoolean(sb.toString(), isShown);
    }

    /**
     * Always returns "zh"; no stored setting is consulted.
     */
    public static String getLanguage() {
        return "zh";
    }

    public static void setFromLoginForgetPwd(boolean isFromLoginForgetPwd) {
        getInstance().getCommonConfig().setBoolean("key_is_from_login_forget_pwd", isFromLoginForgetPwd);
    }

    /**
     * The forget-password flag and account use fixed keys with no account id, so one value is
     * shared by every account.
     */
    public static boolean isFromLoginForgetPwd() {
        return getInstance().getCommonConfig().getBoolean("key_is_from_login_forget_pwd", false);
    }

    public static void setLoginForgetPwdAccount(String account) {
        getInstance().getCommonConfig().setString("key_login_forget_pwd_account", account);
    }

    public static String getLoginForgetPwdAccount() {
        return getInstance().getCommonConfig().getString("key_login_forget_pwd_account");
    }

    /**
     * Scoped by AccountInfo.getVid rather than AccountManager; the setter uses the same source, so
     * the pair agrees. Returns 0 when never set.
     */
    public static long getCircleCorpLastRefreshTime() {
        StringBuilder sb = new StringBuilder();
        sb.append("key_circle_corp_last_refresh_time");
        sb.append(AccountInfo.getVid());
        return getInstance().getCommonConfig().getLongWithDefault(sb.toString(), 0L);
    }

    public static void setCircleCorpLastRefreshTime(long time) {
        StringBuilder sb = new StringBuilder();
        sb.append("key_circle_corp_last_refresh_time");
        sb.append(AccountInfo.getVid());
        getInstance().getCommonConfig().setLong(sb.toString(), time);
    }

    /**
     * The unsynchronized check keeps the common path lock-free; the second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static ConfigFactory getInstance() {
        if (instance == null) {
            synchronized (ConfigFactory.class) {
                if (instance == null) {
                    instance = new ConfigFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private ConfigFactory() {
        mContext = AppUtils.appContext;
        LogUtil.warn("init", "ConfigFactory onCreate  mContext: ", mContext, "   WwUtil.APPLICATION_CONTEXT: ", AppUtils.appContext);
    }

    /**
     * Creates the shared Preferences on first call from the context captured at construction, then
     * returns that same object on every later call.
     */
    public Preferences getCommonConfig() {
        if (this.commonConfig == null) {
            this.commonConfig = new PreferenceConfig(this.mContext, "com.tencent.pb.common", false);
        }
        if (AppUtils.isReleaseBuild) {
            LogUtil.verbose("IConfigManager", "getCommonConfig_SingleProcess");
        }
        return this.commonConfig;
    }
}
