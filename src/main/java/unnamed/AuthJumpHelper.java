/*
 * Decides whether the device should be guided to grant notification and keep-alive permissions,
 * and opens a system settings screen or a web guide page for it. A static initializer picks a
 * vendor label and settings component strings from the IssueSettings flags. isNeedGuideAuth gates
 * the banner setting and the notification dialog, and the dialog's confirm button calls
 * jumpNotificationAuth. That method tries each native settings component and falls back to a web
 * page built from the profile's guide URL. The last-dialog time and the new-notification flag are
 * static, so they are shared across all callers in the process.
 */
package unnamed;

import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.common.utils.WwAppType;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

import java.net.URLEncoder;

public class AuthJumpHelper {
    /**
     * Elapsed-realtime milliseconds when the dialog was last shown; 0 means it has not been shown
     * since the process started.
     */
    private static long lastDialogTime = 0;
    /**
     * Set from outside through setHasNewNotification, and cleared on every
     * showNotificationAuthDialog call whether or not a dialog appears.
     */
    private static boolean sIsHasNewNotification = false;
    /**
     * Each entry is "package/class" for jumpAuthNative; it stays null when no branch assigns it,
     * and jumpAuth then goes straight to the web guide.
     */
    private static String[] settingsActivities;
    /**
     * Fills the device=%1$s slot of the guide URL, so unmatched vendors send an empty device
     * value.
     */
    private static String vendorName = "";

    static {
        if (IssueSettings.isSamsung) {
            vendorName = "samsung";
            settingsActivities = new String[]{"com.android.settings/com.android.settings.Settings$BlockNotificationListActivity"};
        } else if (IssueSettings.isMeizu) {
            vendorName = "meizu";
            settingsActivities = new String[]{"com.meizu.safe/com.meizu.safe.permission.NotificationActivity"};
        } else if (IssueSettings.isHuawei) {
            vendorName = "huawei";
            settingsActivities = new String[]{"com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity"};
        } else if (IssueSettings.isOppo) {
            vendorName = "oppo";
            settingsActivities = new String[]{"com.coloros.notificationmanager/com.coloros.notificationmanager.NotificationCenterActivity"};
        } else if (IssueSettings.isVivo) {
            vendorName = "vivo";
            settingsActivities = new String[]{"com.android.systemui/com.android.systemui.vivo.common.notification.settings.StatusbarSettingActivity"};
        } else if (IssueSettings.isXiaomi) {
            vendorName = "xiaomi";
        }
    }

    public static boolean shouldShowRunBackgroundBanner() {
        if (!isNeedGuideAuth()) {
            return false;
        } else if (ConfigFactory.getInstance().getCommonConfig().getBoolean("isNeedShowRunbackgroundBanner", true)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setShowRunBackgroundBanner(boolean show) {
        // Writes happen only when guidance applies, so the stored flag is left unchanged on
        // devices that never show the banner.
        if (isNeedGuideAuth()) {
            ConfigFactory.getInstance().getCommonConfig().setBoolean("isNeedShowRunbackgroundBanner", show);
        }
    }

    public static void setHasNewNotification(boolean hasNewNotification) {
        sIsHasNewNotification = hasNewNotification;
    }

    public static boolean hasKeepAliveGuideUrl() {
        return !TextUtils.isEmpty(getKeepAliveGuideUrl());
    }

    private static String getKeepAliveGuideUrl() {
        return StringUtils.asString(Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().androidKeepAliveGuideUrl);
    }

    private static String buildGuideUrl(String url) {
        // Doubling each % keeps existing percent escapes literal through the caller's
        // String.format; for example "%20" becomes "%%20" and formats back to "%20". The argument
        // becomes the type value, and %1$s is later filled with vendorName.
        return EditTextUtil.appendQuery(getKeepAliveGuideUrl().replace("%", "%%"), "device=%1$s&type=" + url);
    }

    public static boolean isNeedGuideAuth() {
        boolean isNeedAuth = false;
        if (!hasKeepAliveGuideUrl()) {
            return false;
        }
        // Without a guide URL the answer is false. Otherwise, on SDK 21 or higher, the result is
        // true for the isVivo, isSamsung, isMeizu, isXiaomi and isHuawei flags. isOppo needs SDK
        // above 21, so SDK 21 gives false and SDK 22 gives true. Every other case is false.
        if ((!IssueSettings.isVivo && !IssueSettings.isSamsung && !IssueSettings.isMeizu && !IssueSettings.isXiaomi) || AppUtils.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
            if (IssueSettings.isHuawei && AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                isNeedAuth = true;
            } else if (!IssueSettings.isOppo || AppUtils.getSdkVersion() <= Build.VERSION_CODES.LOLLIPOP) {
                isNeedAuth = false;
            } else {
                isNeedAuth = true;
            }
        } else {
            isNeedAuth = true;
        }
        LogUtil.d("AuthJumpHelper", "isNeedGuideAuth ret: ", Boolean.valueOf(isNeedAuth));
        return isNeedAuth;
    }

    public static boolean isNotificationEnabled() {
        boolean isOpen;
        try {
            // A failed query counts as enabled, so an error suppresses the dialog instead of
            // prompting the user.
            isOpen = NotificationManagerCompat.from(AppUtils.appContext).areNotificationsEnabled();
            LogUtil.d("notification", "checkNoficationActive is isOpen: ", Boolean.valueOf(isOpen));
        } catch (Throwable th) {
            LogUtil.w("notification", "checkNoficationActive: ", th);
            isOpen = true;
        }
        return isOpen;
    }

    public static boolean showNotificationAuthDialog(Activity activity) {
        boolean result = false;
        try {
            if (canShowNotificationAuthDialog()) {
                // The title depends on the app type. Failures while building the dialog are caught
                // below, and lastDialogTime is then left unchanged.
                DialogUtil.showIconDialogWithCancel(activity, null, AppUtils.getString(WwAppType.GOV == AppUtils.appType ? R.string.auth_notification_dialog_title : R.string.other_app_type_auth_notification_dialog_title),
                        AppUtils.getString(R.string.auth_notification_dialog_body), 10, AppUtils.getString(R.string.auth_notification_dialog_ok),
                        AppUtils.getString(R.string.auth_notification_dialog_cancel), true, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button opens
                        // the settings jump.
                        if (-1 == which) {
                            LogUtil.d("AuthJumpHelper", "showNotificationAuthDialog onClick ret: ", Boolean.valueOf(AuthJumpHelper.jumpNotificationAuth()));
                        } else {
                            LogUtil.d("AuthJumpHelper", "showNotificationAuthDialog onClick cancel");
                        }
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dia) {
                        LogUtil.d("AuthJumpHelper", "showNotificationAuthDialog cancel");
                    }
                });
                // Stamped only after the dialog was shown, which starts the interval checked in
                // canShowNotificationAuthDialog.
                lastDialogTime = SystemClock.elapsedRealtime();
                LogUtil.d("AuthJumpHelper", "showNotificationAuthDialog");
                result = true;
            }
        } catch (Throwable th) {
            LogUtil.e("AuthJumpHelper", "showNotificationAuthDialog ", th);
        }
        // Clearing this on every path means a new setHasNewNotification(true) is needed before the
        // next attempt.
        sIsHasNewNotification = false;
        return result;
    }

    private static boolean canShowNotificationAuthDialog() {
        boolean canShow = false;
        // The checks run in this order, so the notification-enabled query is reached only after
        // the flag, guide and interval checks pass.
        if (!sIsHasNewNotification) {
            LogUtil.w("AuthJumpHelper", "isCanNotificationAuthDialog sIsHasNewNotification is false");
        } else if (!isNeedGuideAuth()) {
            LogUtil.w("AuthJumpHelper", "isCanNotificationAuthDialog isNeedGuideAuth is false");
        } else if (lastDialogTime == 0 || SystemClock.elapsedRealtime() - lastDialogTime > 7200000) {
            // at most one dialog every two hours
            if (isNotificationEnabled()) {
                LogUtil.w("AuthJumpHelper", "isCanNotificationAuthDialog checkNoficationActive is true");
            } else {
                canShow = true;
            }
        } else {
            LogUtil.w("AuthJumpHelper", "isCanNotificationAuthDialog spaceTime is false");
        }
        return canShow;
    }

    public static boolean jumpNotificationAuth() {
        boolean result = false;
        try {
            // String.format fills the device slot after buildGuideUrl has escaped the guide URL's
            // own percent signs.
            result = jumpAuth(settingsActivities, String.format(buildGuideUrl("notification"), new Object[]{vendorName}));
        } catch (Throwable th) {
            LogUtil.e("AuthJumpHelper", "jumpNotificationAuth ", th);
        }
        return result;
    }

    public static boolean jumpKeepAliveAuth() {
        boolean result = false;
        try {
            result = jumpAuthH5(String.format(buildGuideUrl("keepalive"), new Object[]{vendorName}));
        } catch (Throwable th) {
            LogUtil.e("AuthJumpHelper", "jumpKeepAliveAuth ", th);
        }
        return result;
    }

    private static boolean jumpAuth(String[] activitys, String h5Url) {
        boolean ret = false;
        String jumpStr = "";
        try {
            // Both sources empty is the only early exit. With no components but a URL, control
            // falls through to the web guide.
            if ((activitys == null || activitys.length == 0) && TextUtils.isEmpty(h5Url)) {
                LogUtil.w("AuthJumpHelper", "AuthJumpUtil args and url is null");
                return false;
            } else if (activitys != null && activitys.length > 0) {
                int length = activitys.length;
                // Stops at the first component that starts and skips null entries; jumpStr records
                // the one used for the log.
                for (int i = 0; i < length; i++) {
                    jumpStr = activitys[i];
                    if (jumpStr != null) {
                        ret = jumpAuthNative(jumpStr);
                        if (ret) {
                            break;
                        }
                    }
                }
            }
            // Also reached when every native component fails, so the web guide is the fallback.
            if (!ret) {
                ret = jumpAuthH5(h5Url);
                jumpStr = h5Url;
            }
            LogUtil.d("AuthJumpHelper", "jumpAuth ret: ", Boolean.valueOf(ret), "jumpStr: ", jumpStr);
            return ret;
        } catch (Throwable th) {
            LogUtil.w("AuthJumpHelper", "jumpAuth ", th);
            return false;
        }
    }

    private static boolean jumpAuthH5(String url) {
        try {
            String link = "&";
            // Picks the separator so the added parameters extend an existing query string or begin
            // one.
            if (!url.contains("?")) {
                link = "?";
            }
            String client_type = "qywx";
            if (WwAppType.GOV == AppUtils.appType) {
                client_type = "zwwx";
            }
            // Only the user name is URL-encoded. The other values are numbers or fixed strings,
            // and the result passes through AppUtils.resolveUrl before launch.
            String url2 = AppUtils.resolveUrl(url + String.format(link + "platform=android&version=%1$s&vid=%2$s&sytemversion=%3$s&app_name=%4$s&client_type=%5$s", new Object[]{AppUtils.getFullVersion(), Long.valueOf(AccountManager.getVid()), Integer.valueOf(AppUtils.getSdkVersion()), URLEncoder.encode(AppUtils.userName, "UTF-8"), client_type}));
            JsWebActivity.startWebActivitySimple("", url2);
            LogUtil.d("AuthJumpHelper", "jumpAuthH5 url: ", url2);
            return true;
        } catch (Throwable th) {
            LogUtil.w("AuthJumpHelper", "jumpAuthH5 ", url, th);
            return false;
        }
    }

    private static boolean jumpAuthNative(String classStr) {
        try {
            String[] pkgSplitArr = classStr.split("/");
            // Needs exactly one slash, giving package and class name. A class name containing $
            // for a nested class still splits correctly.
            if (pkgSplitArr == null || pkgSplitArr.length != 2) {
                LogUtil.w("AuthJumpHelper", "jumpAuthNative classStr split is false ", classStr);
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(pkgSplitArr[0], pkgSplitArr[1]);
            // The return value reports whether the activity was started, so a missing component
            // lets jumpAuth try the next entry.
            boolean result = AppUtils.startActivitySafely(intent);
            LogUtil.d("AuthJumpHelper", "jumpAuthNative ret: ", Boolean.valueOf(result), classStr);
            return result;
        } catch (Throwable th) {
            LogUtil.w("AuthJumpHelper", "jumpAuthNative ", classStr, th);
            return false;
        }
    }
}
