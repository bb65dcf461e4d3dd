/*
 * Asks the server whether a newer client build exists, keeps the outcome in static fields that the
 * getters expose, and shows an upgrade dialog when its throttling rules allow it. checkUpgrade
 * issues the request from the main thread. When the server reports a version newer than the
 * installed one, it records that version, may raise the red point, schedules the regular dialog
 * and reports true through the callback. Otherwise control falls through to checkCloudVersion,
 * which for GOV clients runs a second check whose checkRet either reports false, marks the client
 * incompatible, or leads to the cloud dialog. Both dialogs persist their throttling state in the
 * "upgrade_info" preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.common.utils.WwAppType;
import com.tencent.wework.foundation.callback.IUpgradeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.Upgrade;
import com.zhengwu.wuhan.R;

public class UpgradeManager {

    private static final String TAG = "UpgradeManager";

    /**
     * Set to true by either check path when it finds an upgrade, and cleared when the server
     * reports none; it stays false until a check completes.
     */
    private static boolean upgradeAvailable = false;

    /**
     * Holds the version string from whichever path last found an upgrade, and is empty when there
     * is none.
     */
    private static String latestVersionName = "";

    /**
     * Used as the suffix of the red-point preference key, and reset to zero when the server
     * reports no upgrade.
     */
    private static int upgradeConfigVersion = 0;

    /**
     * Starts true and is only ever set to false, by one checkRet value in checkCloudVersion;
     * nothing in this class sets it back.
     */
    private static boolean cloudCheckCompatible = true;

    public static boolean isUpgradeAvailable() {
        return upgradeAvailable;
    }

    public static String getLatestVersionName() {
        return latestVersionName;
    }

    public static boolean isCloudCheckCompatible() {
        return cloudCheckCompatible;
    }


    /**
     * SharedPrefs 文件名
     */
    private static final String SHARE_PREFS_FILE_NAME = "upgrade_info";

    /**
     * 当前弹框提示次数
     * <p/>
     * config 版本改变后，需要重新计数
     */
    private static final String SHARE_PREFS_KEY_SHOW_COUNT_PREFIX = "show_count_v2_";

    /**
     * 上次弹框时间
     * <p/>
     * config 版本改变后，需要重新计数
     */
    private static final String SHARE_PREFS_KEY_LAST_SHOW_TIME_PREFIX = "last_show_time_v2_";

    /**
     * 是否显示小红点
     */
    private static final String SHARE_PREFS_KEY_SHOW_RED_POINT_PREFIX = "show_red_point_v2_";

    /**
     * 检验升级信息
     */
    public static void checkUpgrade(final boolean isManual, final UpgradeCallback callback) {
        LogUtil.log(Log.INFO, TAG, "checkUpgrade, isManual: " + isManual);

    	ThreadUtil.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Sends the server version, the full client version and the last active and start
				// times; the answer arrives later in onUpgrade.
				Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
						.getUpgradeInfo(AppUtils.getServerVersion(), AppUtils.getFullVersion(), AppUtils.lastActiveTime, AppUtils.lastStartTime, new IUpgradeCallback() {
					@Override
					public void onUpgrade(Upgrade.UpGradeInfoRsp upgradeInfo) {
						// A null response or upgradetype 0 means the server offers no upgrade, so
						// the state is cleared and the cloud check alone decides what the callback
						// receives.
						if (upgradeInfo == null || upgradeInfo.upgradetype == 0) {
							upgradeAvailable = false;
							latestVersionName = "";
							upgradeConfigVersion = 0;
                            checkCloudVersion(isManual, callback);
						} else {
							latestVersionName = new String(upgradeInfo.appversion);
							// The upgrade is only taken when isNewerVersion judges the advertised
							// version newer than the installed one; otherwise this falls back to
							// the cloud check as well.
							if (AppFeatureConfig.isNewerVersion(latestVersionName, AppUtils.getFullVersion())) {
								upgradeAvailable = true;
								upgradeConfigVersion = upgradeInfo.upgradeConfigVersion;
                                // For config version 5 the key is "show_red_point_v2_5". The
                                // contains check means the red point is raised at most once per
                                // config version, even across repeated checks.
                                String showRedPointKey = SHARE_PREFS_KEY_SHOW_RED_POINT_PREFIX + upgradeConfigVersion;
								if (upgradeInfo.isRedPoint && !PrefsManager.getPrefs(SHARE_PREFS_FILE_NAME).contains(showRedPointKey)) {
									PrefsManager.getPrefsEditor(SHARE_PREFS_FILE_NAME).putBoolean(showRedPointKey, true).apply();
                                    refreshRedPoint();
								}
                                // The dialog is only scheduled here, so the callback below reports
                                // true at once, while an automatic dialog appears about 2 seconds
                                // later, if at all.
                                showUpgradeDialog(isManual, upgradeInfo, latestVersionName, upgradeConfigVersion);
								if (callback != null) {
									callback.onCheckFinished(true);
								}
							} else {
								upgradeAvailable = false;
								latestVersionName = "";
                                checkCloudVersion(isManual, callback);
							}
						}
					}
				});
			}
		});
    }

    /**
     * Receives true only from a path that found an upgrade; all other paths report false.
     */
    public static interface UpgradeCallback {
        public void onCheckFinished(boolean isUpgradeAvailable);
    }

    private static boolean isGovClient() {
        return AppUtils.appType == WwAppType.GOV;
    }

    /**
     * 检查客户端与服务器版本是否兼容
     */
    private static void checkCloudVersion(final boolean isManual, final UpgradeCallback callback) {
        // Non-GOV clients skip the cloud check entirely and report no upgrade.
        if (!isGovClient()) {
            LogUtil.v(TAG, "CloudVersionCheck: is not gov client");
            if (callback != null) {
                callback.onCheckFinished(false);
            }
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetDepartmentService()
                    .cloudCheckVersion(AppUtils.getServerVersion(), AppUtils.getFullVersion(),
                            new DepartmentService.ICloudCheckVersionCallback() {
                                @Override
                                public void onCloudCheckVersion(int retcode,
                                                                Upgrade.CheckMinVersionRsp checkMinVersionRsp) {
                                    // A failed request or an empty response reports false and
                                    // leaves all static state unchanged.
                                    if (retcode != 0 || checkMinVersionRsp == null) {
                                        if (callback != null) {
                                            callback.onCheckFinished(false);
                                        }
                                    } else {
                                        LogUtil.v(TAG, "CloudVersionCheck:", checkMinVersionRsp.checkRet);
                                        if (checkMinVersionRsp.checkRet == 0) {
                                            if (callback != null) {
                                                callback.onCheckFinished(false);
                                            }
                                        } else if (checkMinVersionRsp.checkRet == -63000003) {
                                            if (callback != null) {
                                                callback.onCheckFinished(false);
                                            }
                                            cloudCheckCompatible = false;
                                            AppUtils.getInstance()
                                                    .publish("topic_cloud_check_svr_not_compatible", 0, 0, 0, null);
                                        } else {
                                            // Only this value leads to the cloud dialog; any other
                                            // non-zero checkRet just reports false.
                                            if (checkMinVersionRsp.checkRet == -63000002) {
                                                showCloudUpgradeDialog(checkMinVersionRsp, isManual, callback);
                                            } else if (callback != null) {
                                                callback.onCheckFinished(false);
                                            }
                                        }
                                    }
                                }
                            });
        }
    }

    private static void showCloudUpgradeDialog(Upgrade.CheckMinVersionRsp checkMinVersionRsp,
                                               final boolean isManual, final UpgradeCallback callback) {
        final String url = StringUtils2.bytesToUtf8String(checkMinVersionRsp.downloadUrl);
        String title = StringUtils2.bytesToUtf8String(checkMinVersionRsp.title);
        String content = StringUtils2.bytesToUtf8String(checkMinVersionRsp.content);
        String latestVer = StringUtils2.bytesToUtf8String(checkMinVersionRsp.latestVer);
        // Without a download URL or a version string the dialog would be useless, so the check
        // ends reporting false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(latestVer)) {
            LogUtil.e(TAG, "CloudVersionCheck:url or latestVer is empty");
            if (callback != null) {
                callback.onCheckFinished(false);
            }
            return;
        } else {
            // The state and a true result are set before throttling is checked, so callers learn
            // about the upgrade even when the dialog is suppressed.
            upgradeAvailable = true;
            latestVersionName = latestVer;
            if (callback != null) {
                callback.onCheckFinished(true);
            }
            // No time is recorded yet for this version pair, which marks its first sighting. The
            // dialog is then always shown and the key written below, so the red point is raised
            // once per pair.
            if (isCloudCheckNotCompatible(latestVer)) {
                refreshRedPoint();
            }
            if (!shouldShowCloudDialog(isManual, latestVer)) {
                LogUtil.v(TAG, "CloudVersionCheck:should not show dialog", isManual, latestVer);
                return;
            }
        }
        // The key joins the latest and installed versions. For latest "2.5.0" and installed
        // "2.4.0" it becomes "cloud_check_client_not_compatible_2.5.02.4.0", so a new install or a
        // new server version starts without any record.
        final String showDialogTimeKey =
                "cloud_check_client_not_compatible_" + latestVer + AppUtils.getFullVersion();
        // The show time is written before the dialog opens, manual checks included, and the 7-day
        // interval counts from this moment.
        PrefsManager.getPrefsEditor(SHARE_PREFS_FILE_NAME).putLong(showDialogTimeKey,
                System.currentTimeMillis())
                .apply();
        final Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        // A manual check shows "update now" and "cancel"; an automatic one shows "go to update"
        // and "never prompt".
        BaseDialog dialog = DialogUtil.showSimpleDialog(topActivity, title, content,
                isManual ? AppUtils.getString(R.string.version_update_right_now) : AppUtils.getString(R.string.version_go_to_update),
                isManual ? AppUtils.getString(R.string.cancel) : AppUtils.getString(R.string.common_never_prompted),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            String urlStr = new String(url);
                            intent.setData(Uri.parse(urlStr));
                            AppUtils.startActivitySafely(intent);
                        }
                        // Only a negative press on an automatic dialog stores Long.MAX_VALUE,
                        // which shouldShowCloudDialog reads as "never show again" for this version
                        // pair.
                        if (which == DialogInterface.BUTTON_NEGATIVE && !isManual) {
                            PrefsManager.getPrefsEditor(SHARE_PREFS_FILE_NAME).putLong(showDialogTimeKey,
                                    Long.MAX_VALUE)
                                    .apply();
                        }
                    }
                });
        // Touching outside the dialog does not dismiss it, so the user has to choose a button.
        dialog.setCanceledOnTouchOutside(false);
    }

    private static boolean isCloudCheckNotCompatible(String version) {
        // -1 is the default returned when no time was ever stored for this version pair.
        return getCloudCheckRecordTime(version) == -1;
    }

    private static long getCloudCheckRecordTime(String version) {
        String showDialogTimeKey =
                "cloud_check_client_not_compatible_" + version + AppUtils.getFullVersion();
        long lastDialogTime = PrefsManager.getPrefs(SHARE_PREFS_FILE_NAME)
                .getLong(showDialogTimeKey, -1);
        return lastDialogTime;
    }

    /**
     * Manual checks always show the dialog. After that the rules are: no record means show,
     * Long.MAX_VALUE means never show, and otherwise the dialog waits for 7 days to pass since the
     * last show.
     */
    private static boolean shouldShowCloudDialog(boolean isManual, String version) {
        if (isManual) {
            return true;
        }
        long lastDialogTime = getCloudCheckRecordTime(version);
        if (lastDialogTime == -1) {
            return true;
        }
        if (lastDialogTime == Long.MAX_VALUE) {
            LogUtil.v(TAG, "CloudVersionCheck:user set never notice");
            return false;
        }
        // 7*24*60*60*1000 is 604,800,000 ms, which still fits in an int. A dialog shown at time T
        // is suppressed until T plus 604,800,000.
        if (lastDialogTime + 7 * 24 * 60 * 60 * 1000 > System.currentTimeMillis()) {
            LogUtil.v(TAG, "CloudVersionCheck:do not notice because during interval");
            return false;
        }
        return true;
    }

    private static void refreshRedPoint() {
        // Raises the red point on all four settings along the path down to the upgrade entry, then
        // publishes a topic so views redraw.
        SettingItem.setAll(true, RedpointSetting.aboutUpgradeSetting,
                RedpointSetting.aboutSetting, RedpointSetting.meSettingKey, RedpointSetting.meKey);
        AppUtils.getInstance().publish("topic_refresh_red_point", 0, 0, 0, null);
    }

    private static void showUpgradeDialog(final boolean isManual, final Upgrade.UpGradeInfoRsp info,
                                          final String newVersionName, final int configVersion) {
        // 非手动检查则延迟 2 秒钟
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity top = ActivityTracker.getInstance().getTopActivity();
                // needShowDialog also increments the stored show count whenever it returns true,
                // so it must be called only once per scheduled dialog.
                boolean needShowDialog = needShowDialog(isManual, info);
                LogUtil.log(Log.INFO, TAG, "showUpgradeDialog, needShowDialog: "
                        + needShowDialog + ", newVersionName: " + newVersionName + ", top: " + top);
                if (top != null && needShowDialog) {
                    String title = null;
                    // Manual checks use the check-upgrade title and tips, automatic ones the
                    // upgrade title and tips. An empty title falls back to a formatted string that
                    // contains the new version name.
                    if (isManual) {
                        title = new String(info.checkUpgradeTitle);
                    } else {
                        title = new String(info.upgradeTitle);
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = AppUtils.getString(R.string.version_update_title, newVersionName);
                    }

                    String tips = isManual ? new String(info.checkUpgradeTips) : new String(info.upgradeTips);
                    // upgradetype 1 forces the update: the cancel text is null and the dialog
                    // cannot be cancelled.
                    final boolean forceUpdate = info.upgradetype == 1;
                    String cancelText = forceUpdate ? null : AppUtils.getString(R.string.common_cancel);

                    BaseDialog dialog = DialogUtil.showSimpleDialog(top, title, tips,
                            AppUtils.getString(R.string.version_update_right_now), cancelText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        String urlStr = new String(info.upgradeUrl);
                                        intent.setData(Uri.parse(urlStr));
                                        AppUtils.startActivitySafely(intent);
                                    }
                                }
                            });
                    dialog.setCancelable(!forceUpdate);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
        }, isManual ? 0L : 2000L);

    }

    private static boolean needShowDialog(boolean isManual, Upgrade.UpGradeInfoRsp upgradeInfo) {
        SharedPreferences sharedPrefs = AppUtils.appContext.getSharedPreferences(SHARE_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        int configVersion = upgradeInfo.upgradeConfigVersion;
        String showCountKey = SHARE_PREFS_KEY_SHOW_COUNT_PREFIX + configVersion;
        String lastShowTimeKey = SHARE_PREFS_KEY_LAST_SHOW_TIME_PREFIX + configVersion;
        int showCount = sharedPrefs.getInt(showCountKey, 0);
        long lastShowTime = sharedPrefs.getLong(lastShowTimeKey, 0);
        // The interval is in seconds, because upgradeInterval is compared against it that way.
        // Before the first show lastShowTime is 0, so the interval is the current epoch time in
        // seconds and always passes.
        long interval = (System.currentTimeMillis() - lastShowTime) / 1000;

        LogUtil.log(Log.INFO, TAG, "needShowDialog, isManual: " + isManual + ", type: "
                + upgradeInfo.upgradetype + ", interval: " + interval + "/"
                + upgradeInfo.upgradeInterval + ", showCount: " + showCount + "/"
                + upgradeInfo.upgradeTimes + ", foreground: " + AppForegroundUtils.isAppOnForeground());

        // Manual checks and forced updates bypass the limits and do not touch the stored counters.
        if (isManual || upgradeInfo.upgradetype == 1) {
            return true;
        }

        boolean showDialog = false;
        if (AppForegroundUtils.isAppOnForeground()) {
            // Example: with upgradeTimes 3, upgradeInterval 86400 and a show count of 1, a last
            // show 90000 s ago gives true while the app is in the foreground.
            if (showCount < upgradeInfo.upgradeTimes) {
                if (interval >= upgradeInfo.upgradeInterval) {
                    showDialog = true;
                }
            }
        }

        // Stores count+1 and the current time under keys tied to the config version. A new config
        // version therefore starts again at zero, and in the example above the count becomes 2.
        if (showDialog) {
            sharedPrefs.edit().putInt(showCountKey, showCount + 1)
                    .putLong(lastShowTimeKey, System.currentTimeMillis()).apply();
        }

        return showDialog;
    }
}
