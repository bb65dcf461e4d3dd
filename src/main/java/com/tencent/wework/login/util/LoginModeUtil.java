/*
 * Reads the login options that the current domain allows from the DomainInfo settings and keeps
 * login preferences in the "sp_login_setting" store. Each of the four mode classes wraps one login
 * type and defaults to unsupported, sort 0 and empty strings when its entry is missing. The static
 * helpers map a LoginType to the matching mode to get its sort value, display name, title or
 * support flag. getOtherSupportedLoginTypes uses them to build the supported alternatives in
 * ascending sort order. The other helpers save and load the last login type as an ordinal, the
 * last login name and two switch-account flags.
 */
package com.tencent.wework.login.util;

import android.widget.TextView;

import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppFeatureConfig;
import unnamed.AppUtils;
import unnamed.LocaleNameUtil;
import unnamed.PrefsManager;
import unnamed.StringUtil3;

public class LoginModeUtil {

    /**
     * Saved login types are stored by ordinal, so reordering these constants changes the meaning
     * of values already in the preferences.
     */
    public enum LoginType {
        TYPE_UNKNOWN,               // 未知
        TYPE_WEIXIN,                // 微信登录
        TYPE_ACCOUNT,               // 密码登录
        TYPE_SMS,                   // 验证码登录
        TYPE_THIRD                  // 第三方平台登录
    }

    /**
     * Each getter returns a new mode when its field is null and does not store it, so while these
     * fields are null every call builds a fresh instance that reads DomainInfo.get() at that
     * moment.
     */
    private static WeixinLoginMode weixinMode;
    private static AccountLoginMode accountMode;
    private static SmsLoginMode smsMode;
    private static ThirdAppLoginMode thirdAppMode;

    public static WeixinLoginMode getWeixinMode() {
        if (weixinMode == null) {
            return new WeixinLoginMode();
        }
        return weixinMode;
    }

    public static AccountLoginMode getAccountMode() {
        if (accountMode == null) {
            return new AccountLoginMode();
        }
        return accountMode;
    }

    public static SmsLoginMode getSmsMode() {
        if (smsMode == null) {
            return new SmsLoginMode();
        }
        return smsMode;
    }

    public static ThirdAppLoginMode getThirdAppMode() {
        if (thirdAppMode == null) {
            return new ThirdAppLoginMode();
        }
        return thirdAppMode;
    }



    private static final String SP_LOGIN_SET = "sp_login_setting";
    private static final String KEY_NEW_LOGIN_TYPE = "key_new_login_type";
    private static final String KEY_LAST_LOGIN_NAME = "key_last_login_name";
    private static final String KEY_IS_SWITCH_ACCOUNT_LOGOUT_LOGIN = "key_is_switch_account_logout_login";
    private static final String KEY_IS_SWITCH_ACCOUNT_LOGOUT_ADD = "key_is_switch_account_logout_add";

    public static int getNewLoginType() {
        // Returns the raw ordinal, which defaults to TYPE_UNKNOWN's ordinal of 0 when nothing has
        // been saved, so callers compare it against LoginType ordinals.
        return PrefsManager.getPrefs(SP_LOGIN_SET).getInt(KEY_NEW_LOGIN_TYPE, LoginType.TYPE_UNKNOWN.ordinal());
    }

    public static void saveLoginType(LoginType loginType) {
        PrefsManager.getEditor(SP_LOGIN_SET).putInt(KEY_NEW_LOGIN_TYPE, loginType.ordinal()).apply();
    }

    public static void saveLastLoginName(String loginName) {
        // An empty name is ignored, so the previously saved name stays in place.
        if (!StringUtil3.isEmpty(loginName)) {
            PrefsManager.getEditor(SP_LOGIN_SET).putString(KEY_LAST_LOGIN_NAME, loginName).apply();
        }
    }

    public static String getLastLoginName() {
        // Returns an empty string when no name has ever been saved.
        return PrefsManager.getPrefs(SP_LOGIN_SET).getString(KEY_LAST_LOGIN_NAME, "");
    }

    /**
     * 设置  是否从账户切换-->退出登录--->进入登录页面，
     */
    public static void setSwitchAccountLogoutLogin(boolean isLogout) {
        PrefsManager.getEditor(SP_LOGIN_SET).putBoolean(KEY_IS_SWITCH_ACCOUNT_LOGOUT_LOGIN, isLogout).apply();
    }

    /**
     * 是否从账户切换-->退出登录--->进入登录页面，
     */
    public static boolean isSwitchAccountLogoutLogin() {
        return PrefsManager.getPrefs(SP_LOGIN_SET).getBoolean(KEY_IS_SWITCH_ACCOUNT_LOGOUT_LOGIN, false);
    }

    /**
     * 设置是否从账户切换-->退出登录--->进入添加账户页面
     */
    public static void setSwitchAccountLogoutAdd(boolean isLogout) {
        PrefsManager.getEditor(SP_LOGIN_SET).putBoolean(KEY_IS_SWITCH_ACCOUNT_LOGOUT_ADD, isLogout).apply();
    }

    /**
     * 是否从账户切换-->退出登录--->进入添加账户页面
     */
    public static boolean isSwitchAccountLogoutAdd() {
        return PrefsManager.getPrefs(SP_LOGIN_SET).getBoolean(KEY_IS_SWITCH_ACCOUNT_LOGOUT_ADD, false);
    }

    public static void resetSwitchAccountFlags() {
        // Clears both switch-account flags so the next login screen is not treated as reached
        // through a switch-account logout.
        setSwitchAccountLogoutLogin(false);
        setSwitchAccountLogoutAdd(false);
    }

    /**
     * 获取该登录方式的排序值
     */
    public static int getLoginTypeSort(LoginType loginType) {
        int sort = 0;
        if (loginType == LoginType.TYPE_WEIXIN) {
            sort = getWeixinMode().getSort();
        } else if (loginType == LoginType.TYPE_SMS) {
            sort = getSmsMode().getSort();
        } else if (loginType == LoginType.TYPE_THIRD) {
            sort = getThirdAppMode().getSort();
        } else {
            sort = getAccountMode().getSort();
        }
        return sort;
    }

    /**
     * 设置登录方式文案
     */
    public static void setLoginTypeText(LoginType loginType, TextView textView) {
        textView.setText(getLoginTypeName(loginType));
    }

    /**
     * 获取指定的登录方式的名称
     */
    public static String getLoginTypeName(LoginType loginType) {
        String name = "";
        if (loginType == LoginType.TYPE_WEIXIN) {
            name = getWeixinMode().getDisplayName();
        } else if (loginType == LoginType.TYPE_ACCOUNT) {
            name = getAccountMode().getDisplayName();
        } else if (loginType == LoginType.TYPE_SMS) {
            name = getSmsMode().getDisplayName();
        } else if (loginType == LoginType.TYPE_THIRD) {
            name = getThirdAppMode().getDisplayName();
        }
        // TYPE_UNKNOWN matches no branch and yields an empty name.
        return name;
    }

    /**
     * 获取指定的登录方式的Title值显示
     */
    public static String getLoginTypeTitle(LoginType loginType) {
        String name = "";
        if (loginType == LoginType.TYPE_WEIXIN) {
            name = getWeixinMode().getDisplayName();
        } else if (loginType == LoginType.TYPE_ACCOUNT) {
            // For the title, account and SMS logins use fixed string resources instead of the
            // names supplied by the domain settings.
            name = AppUtils.getString(R.string.login_login_by_account);
        } else if (loginType == LoginType.TYPE_SMS) {
            name = AppUtils.getString(R.string.login_by_sms_textview);
        } else if (loginType == LoginType.TYPE_THIRD) {
            name = getThirdAppMode().getDisplayName();
        }
        return name;
    }

    /**
     * 指定的登录方式是否支持
     */
    public static boolean isLoginTypeSupported(LoginType loginType) {
        boolean isAvtive = false;
        if (loginType == LoginType.TYPE_ACCOUNT) {
            isAvtive = getAccountMode().isSupport();
        } else if (loginType == LoginType.TYPE_SMS) {
            isAvtive = getSmsMode().isSupport();
        } else if (loginType == LoginType.TYPE_WEIXIN) {
            isAvtive = getWeixinMode().isSupport();
        } else if (loginType == LoginType.TYPE_THIRD) {
            isAvtive = getThirdAppMode().isSupport();
        }
        // TYPE_UNKNOWN matches no branch and is reported as unsupported.
        return isAvtive;
    }

    /**
     * 获取除指定方式外所有支持的登录方式，按排序值升序排列
     */
    public static List<LoginType> getOtherSupportedLoginTypes(LoginType excludeLoginType) {
        List<LoginType> list = new ArrayList<LoginType>();

        boolean needWeixin = getWeixinMode().isSupport() && excludeLoginType != LoginType.TYPE_WEIXIN;
        boolean needAccount = getAccountMode().isSupport() && excludeLoginType != LoginType.TYPE_ACCOUNT;
        boolean needSms = getSmsMode().isSupport() && excludeLoginType != LoginType.TYPE_SMS;
        boolean needThirdApp = getThirdAppMode().isSupport() && excludeLoginType != LoginType.TYPE_THIRD;

        // Types are inserted in the order WeChat, account, SMS, third party, and equal sort values
        // keep that order. For example, with sorts WeChat 2, account 1, SMS 3 and SMS excluded,
        // WeChat gives [WEIXIN], then account (1 < 2) goes before it, giving [ACCOUNT, WEIXIN].
        if (needWeixin) {
            insertLoginTypeSorted(list, LoginType.TYPE_WEIXIN);
        }
        if (needAccount) {
            insertLoginTypeSorted(list, LoginType.TYPE_ACCOUNT);
        }
        if (needSms) {
            insertLoginTypeSorted(list, LoginType.TYPE_SMS);
        }
        if (needThirdApp) {
            insertLoginTypeSorted(list, LoginType.TYPE_THIRD);
        }
        return list;
    }

    /**
     * Inserts before the first element whose sort is strictly greater, which keeps the list in
     * ascending order and places an equal sort after the existing ones. Each comparison calls
     * getLoginTypeSort, which can build a new mode instance.
     */
    private static void insertLoginTypeSorted(List<LoginType> list, LoginType addLoginType) {
        // A null list is ignored and nothing is added.
        if (list == null) {
            return;
        }

        int size = list.size();
        int addLoginTypeSort = getLoginTypeSort(addLoginType);
        int i = 0;
        for (; i < size; i++) {
            int sort = getLoginTypeSort(list.get(i));
            if (sort > addLoginTypeSort) {
                list.add(i, addLoginType);
                break;
            }
        }

        // The index reaches size only when the loop ends without a break, which means no larger
        // sort was found, so the type is appended at the end. An empty list also takes this path.
        if (i >= size) {
            list.add(addLoginType);
        }
    }

    public static class SmsLoginMode {

        /**
         * DomainInfo is read once when the instance is created, so later changes to the domain
         * settings are not seen by an existing instance.
         */
        WwLoginKeys.DomainsInfo domainsInfo = DomainInfo.get();

        public boolean isSupport() {
            // SMS login needs external login enabled by either the feature config or the app
            // config, and then its own active flag.
            if (AppFeatureConfig.supportsExternalLogin() || AppConfig.allowsExternalLogin()) {
                if (domainsInfo != null && domainsInfo.loginTypeVcode != null) {
                    return domainsInfo.loginTypeVcode.isActive;
                }
            }
            return false;
        }

        public int getSort() {
            if (domainsInfo != null && domainsInfo.loginTypeVcode != null) {
                return domainsInfo.loginTypeVcode.sort;
            }
            return 0;
        }

        public String getDisplayName() {
            if (domainsInfo != null && domainsInfo.loginTypeVcode != null) {
                // The stored name is turned into a String and resolved for the current locale by
                // LocaleNameUtil.
                return LocaleNameUtil.getName(
                        new String(domainsInfo.loginTypeVcode.name));
            }
            return "";
        }
    }

    public static class AccountLoginMode {

        WwLoginKeys.DomainsInfo domainsInfo = DomainInfo.get();

        /**
         * Unlike the other modes, account login is not gated by the external-login switches and
         * depends only on its own active flag.
         */
        public boolean isSupport() {
            if (domainsInfo != null && domainsInfo.loginTypeAccount != null) {
                return domainsInfo.loginTypeAccount.isActive;
            }
            return false;
        }

        public int getSort() {
            if (domainsInfo != null && domainsInfo.loginTypeAccount != null) {
                return domainsInfo.loginTypeAccount.sort;
            }
            return 0;
        }

        public String getDisplayName() {
            if (domainsInfo != null && domainsInfo.loginTypeAccount != null) {
                return LocaleNameUtil.getName(
                        new String(domainsInfo.loginTypeAccount.name));
            }
            return "";
        }

        /**
         * Returns 0 when there is no domain info, and falls back to the top-level authType when
         * there is no account entry.
         */
        public int getAuthType() {
            if (domainsInfo == null) {
                return 0;
            }
            if (domainsInfo.loginTypeAccount == null) {
                return domainsInfo.authType;
            }
            return domainsInfo.loginTypeAccount.authType;
        }

        /**
         * Uses the same fallback as getAuthType: empty without domain info, the top-level message
         * without an account entry, and otherwise the account entry's message.
         */
        public String getAuthErrMsg() {
            if (domainsInfo == null) {
                return "";
            }
            if (domainsInfo.loginTypeAccount == null) {
                return LocaleNameUtil.getName(
                        new String(domainsInfo.authErrMsg));
            }
            return LocaleNameUtil.getName(
                    new String(domainsInfo.loginTypeAccount.authErrMsg));
        }

        public String getNameHint() {
            if (domainsInfo != null && domainsInfo.loginTypeAccount != null) {
                return LocaleNameUtil.getName(
                        new String(domainsInfo.loginTypeAccount.nameHint));
            }
            return "";
        }

        public String getPwdHint() {
            if (domainsInfo != null && domainsInfo.loginTypeAccount != null) {
                return LocaleNameUtil.getName(
                        new String(domainsInfo.loginTypeAccount.pwdHint));
            }
            return "";
        }

        public String getThirdModPwdUrl() {
            if (domainsInfo != null && domainsInfo.loginTypeAccount != null) {
                // The password URLs are returned as stored, without locale resolution.
                return new String(domainsInfo.loginTypeAccount.thirdModPwdUrl);
            }
            return "";
        }

        public String getThirdResetPwdUrl() {
            if (domainsInfo != null && domainsInfo.loginTypeAccount != null) {
                return new String(domainsInfo.loginTypeAccount.thirdResetPwdUrl);
            }
            return "";
        }
    }

    public static class WeixinLoginMode {

        WwLoginKeys.DomainsInfo domainsInfo = DomainInfo.get();

        public boolean isSupport() {
            if (AppFeatureConfig.supportsExternalLogin() || AppConfig.allowsExternalLogin()) {
                if (domainsInfo != null) {
                    // When there is no specific WeChat entry, the older top-level wxlogin flag
                    // decides support, and this only applies once external login is enabled.
                    return domainsInfo.loginTypeWeixin == null
                            ? domainsInfo.wxlogin : domainsInfo.loginTypeWeixin.isActive;
                }
            }
            return false;
        }

        public int getSort() {
            if (domainsInfo != null && domainsInfo.loginTypeWeixin != null) {
                return domainsInfo.loginTypeWeixin.sort;
            }
            return 0;
        }

        public String getDisplayName() {
            if (domainsInfo != null && domainsInfo.loginTypeWeixin != null) {
                return LocaleNameUtil.getName(
                        new String(domainsInfo.loginTypeWeixin.name));
            }
            return "";
        }
    }

    public static class ThirdAppLoginMode {

        WwLoginKeys.DomainsInfo domainsInfo = DomainInfo.get();

        public boolean isSupport() {
            if (AppFeatureConfig.supportsExternalLogin() || AppConfig.allowsExternalLogin()) {
                if (domainsInfo != null && domainsInfo.loginTypeThirdApp != null) {
                    return domainsInfo.loginTypeThirdApp.isActive;
                }
            }
            return false;
        }

        public int getSort() {
            if (domainsInfo != null && domainsInfo.loginTypeThirdApp != null) {
                return domainsInfo.loginTypeThirdApp.sort;
            }
            return 0;
        }

        public String getDisplayName() {
            if (domainsInfo != null && domainsInfo.loginTypeThirdApp != null) {
                return LocaleNameUtil.getName(
                        new String(domainsInfo.loginTypeThirdApp.name));
            }
            return "";
        }

        public String getScheme() {
            if (domainsInfo != null && domainsInfo.loginTypeThirdApp != null) {
                // The scheme and the app name are returned as stored, without locale resolution.
                // Both are empty when there is no third-party entry.
                return new String(domainsInfo.loginTypeThirdApp.scheme);
            }
            return "";
        }

        public String getAppName() {
            if (domainsInfo != null && domainsInfo.loginTypeThirdApp != null) {
                return new String(domainsInfo.loginTypeThirdApp.appName);
            }
            return "";
        }
    }
}
