/*
 * Starts mini-program launches, cleanup, profile screens and the launcher list, and tracks how
 * each launch ends. Each public launch overload goes through launchInternal, which checks the OS
 * version, feature support and login. It then calls doLaunch on the main thread. doLaunch waits
 * for the app runtime to start, prepares launch data and opens AppBrandLaunchProxyUI. If the app's
 * task was not already alive, the caller's FutureCallback is stored in the shared pendingCallbacks
 * list. The shared tpfEventListener later matches "topic_app_brand_launch" events to those entries
 * and reports complete, timeout, cancel or unknown.
 */
package com.tencent.mm.plugin.appbrand.config;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.mm.app.MMApplicationRuntime;
import com.tencent.mm.modelappbrand.LaunchParamsOptional;
import com.tencent.mm.plugin.appbrand.AppBrandInitConfigCompat;
import com.tencent.mm.plugin.appbrand.app.SubCoreAppBrand;
import com.tencent.mm.plugin.appbrand.appcache.ConstantsAppCache;
import com.tencent.mm.plugin.appbrand.appusage.RemoveUsageTask;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_3001;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.mm.plugin.appbrand.launching.AppBrandLaunchProxyUI;
import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;
import com.tencent.mm.plugin.appbrand.task.AppBrandTaskManager;
import com.tencent.mm.plugin.appbrand.ui.AppBrandLauncherUI;
import com.tencent.mm.plugin.appbrand.ui.profile.AppBrandProfileUIImplWW;
import com.tencent.mm.plugin.appbrand.ui.recents.AppBrandLauncherRecentsListHelper;
import com.tencent.mm.plugin.appbrand.ui.recents.AppBrandLauncherRecentsListPlugin;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.mm.sdk.storage.MStorage;
import com.tencent.mm.sdk.storage.MStorageEventData;
import com.tencent.mmkv.MMKV;
import com.tencent.wework.common.controller.DialogActivityUtil;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.tencent.wework.foundation.model.pb.WwWeapp;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;
import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppBrandInitConfigStore;
import unnamed.StringUtil3;
import unnamed.TpfEventListener;
import unnamed.DialogUtil;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.ActivityTracker;
import unnamed.WxAppLoginManager;
import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;

public class AppBrandLauncher {
    private static final String TAG = "AppBrandLauncher";

    /**
     * Closes the running task for this preinstalled app; appid and versionType together pick the
     * task.
     */
    public static void finish(AppBrandPreInstall preApp) {
        AppBrandTaskManager.finishTaskByAppId(preApp.appid, preApp.versionType);
    }

    public static final int RELEASE_TYPE = 0;
    public static final int DEBUG_TYPE = 1;

    /**
     * No-op callback used whenever a caller passes null. keepFutureCallback compares against this
     * exact instance and never stores it.
     */
    private static FutureCallback NullCallback = new FutureCallback() {
        @Override
        public void onError(int errcode, String msg) {
        }

        @Override
        public void onComplete() {
        }
    };


    private static HashSet<String> PreInstallDepsOnQYOnly = new HashSet<>();

    static {
        PreInstallDepsOnQYOnly.add(AppBrandPreInstall.WWBIZ_APPROVAL.username);
        PreInstallDepsOnQYOnly.add(AppBrandPreInstall.WWBIZ_APPROVAL.appid);
        PreInstallDepsOnQYOnly.add(AppBrandPreInstall.WXBIZ_PAYBILL.username);
        PreInstallDepsOnQYOnly.add(AppBrandPreInstall.WXBIZ_PAYBILL.appid);
    }

    public static void launch(Context context, final AppBrandPreInstall preInstall, IdKey_78503230.FromScene fromScene) {
        launch(context, preInstall, false, null, fromScene, null);
    }
    public static void launch(Context context, final AppBrandPreInstall preInstall, boolean isHomePage, String path, IdKey_78503230.FromScene fromScene){
        launch(context, preInstall, isHomePage, path, fromScene, null);
    }
    /**
     * Copies the preinstall's username, appid, versionType and version into launchInternal, with
     * no launch Bundle.
     */
    public static void launch(Context context, final AppBrandPreInstall preInstall, boolean isHomePage, String path, IdKey_78503230.FromScene fromScene, FutureCallback cb) {
        // Later steps call cb without null checks, so null is replaced here. The same substitution
        // is repeated in every launch overload.
        cb = cb == null ? NullCallback : cb;

        launchInternal(context, preInstall.username, preInstall.appid, preInstall.versionType, preInstall.version, path, isHomePage, fromScene, null ,cb);
    }

    public static void launch(Context context, final AppBrandPreInstall preInstall, boolean isHomePage, String path, IdKey_78503230.FromScene fromScene, Bundle launchParams, FutureCallback cb) {
        cb = cb == null ? NullCallback : cb;

        launchInternal(context, preInstall.username, preInstall.appid, preInstall.versionType, preInstall.version, path, isHomePage, fromScene, launchParams ,cb);
    }

    /**
     * Same as the preinstall overloads, but the caller gives the raw identifiers and version
     * numbers.
     */
    public static void launch(Context context, String username, String appId, String path, int versionType, int version, boolean isHomePage, IdKey_78503230.FromScene fromScene, FutureCallback cb) {
        cb = cb == null ? NullCallback : cb;
        launchInternal(context, username, appId, versionType, version, path, isHomePage, fromScene, null, cb);
    }

    public static void launch(Context context, String username, String appId, String path, int versionType, int version, boolean isHomePage, IdKey_78503230.FromScene fromScene, Bundle launchParams, FutureCallback cb) {
        cb = cb == null ? NullCallback : cb;
        launchInternal(context, username, appId, versionType, version, path, isHomePage, fromScene, launchParams, cb);
    }

    /**
     * Does nothing when the feature is unsupported. No callback is reported in that case.
     */
    public static void openAppBrandLauncherUI(Activity context) {
        if (AppBrandLaunchConfig.isAppBrandSupported()) {
            // The recents-list hooks are installed once, lazily, before the launcher UI first
            // starts, so that screen finds them set.
            if (AppBrandLauncherRecentsListPlugin.hooks == null) {
                AppBrandLauncherRecentsListPlugin.hooks = new AppBrandLauncherRecentsListHelper();
            }
            final Intent intent = new Intent();
            intent.setClass(context, AppBrandLauncherUI.class);
            // NEW_TASK lets the launcher UI start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivitySafely(context, intent);
        }
    }

    /**
     * Removes the usage record for one app and reports through cb once the storage confirms it. cb
     * is used directly, so it must not be null.
     */
    public static void clean(String username, String appId, final int versionType, final FutureCallback cb) {
        // 清空使用记录
        final MStorage.IOnStorageChange singleStorageChangeListener = new MStorage.IOnStorageChange() {

            // Keeps cb.onComplete from running twice if more matching events arrive before the
            // listener is removed.
            boolean notify = false;

            @Override
            public void onNotifyChange(String event, MStorageEventData eventData) {
                if (!notify) {
                    // Only a "single" event with eventId 5 counts as the removal finishing. Any
                    // other storage event is ignored.
                    if (("single".equals(event)) && (5 == eventData.eventId)) {
                        SubCoreAppBrand.getUsageStorage().remove(this);
                        cb.onComplete();
                        notify = true;
                    }
                }
            }
        };
        try {
            // The listener is registered before the removal starts, so the completion event cannot
            // arrive unseen. The main looper makes cb run on the main thread.
            SubCoreAppBrand.getUsageStorage().add(singleStorageChangeListener, Looper.getMainLooper());
            RemoveUsageTask.doRemove(username, appId, versionType);
        } catch (Exception e) {
            // If registering or removing throws, cb gets ERROR_UNKNOWN. The listener is then
            // removed as a best effort, and a failure there is swallowed.
            cb.onError(FutureCallback.ERROR_UNKNOWN, e.getMessage());
            try {
                SubCoreAppBrand.getUsageStorage().remove(singleStorageChangeListener);
            } catch (Exception removeException) {
            }
        }
    }

    /**
     * Returns false on a 4.x system and shows a blocking dialog. Confirming it reports
     * ERROR_SYSTEM_VERSION_NOT_SUPPORT to fail. The dialog is posted to the main thread, so the
     * caller sees false before it appears. Callers must stop their flow on false.
     */
    public static boolean checkSystemVersion(final Context context, final FutureCallback fail) {
        if (AppBrandLaunchConfig.isSystem4x()) {
            TaskExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogActivityUtil.DialogShowCallback showCallback = new DialogActivityUtil.DialogShowCallback() {
                        @Override
                        public void onDialogShow(SuperActivity activity) {
                            showDialogNotSupportSystemVersion(activity, fail);
                        }
                    };
                    // A dialog needs a live Activity. When context is null, not an Activity, or
                    // finishing, DialogActivityUtil supplies a SuperActivity host instead.
                    if (null == context || !(context instanceof Activity)) {
                        DialogActivityUtil.showDialog(showCallback);
                    } else {
                        Activity activity = (Activity)context;
                        if (activity.isFinishing()) {
                            DialogActivityUtil.showDialog(showCallback);
                        } else {
                            showDialogNotSupportSystemVersion(context, fail);
                        }
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * The dialog is persistent and has one confirm button; only its click reports the error.
     */
    private static void showDialogNotSupportSystemVersion(Context context, final FutureCallback fail) {
        DialogUtil.showPersistentDialog(
                context,
                null,
                AppUtils.getString(R.string.app_paybill_sys_version_not_support),
                AppUtils.getString(R.string.common_sure),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // fail may be null here, so a confirm with no caller callback just
                        // dismisses.
                        if (null != fail) {
                            fail.onError(FutureCallback.ERROR_SYSTEM_VERSION_NOT_SUPPORT, null);
                        }
                    }
                });
    }

    /**
     * Fire-and-forget request for one app's attributes. The done and fail results are only logged,
     * and any Throwable thrown while setting up the request is caught, so callers never see an
     * error.
     */
    public static void asyncWxaAttrExt(String appId) {
        try {
            ArrayList<String> appids = new ArrayList<String>();
            appids.add(appId);
            AppBrandNativeService.getService().GetAppAttrFromNet(appids)
                .done(new DoneCallback<List<WwWeapp.WxaAttr>>() {
                    @Override
                    public void onDone(List<WwWeapp.WxaAttr> result) {
                        LogUtil.warn(TAG, "asyncWxaAttrExt onDone: ", (result == null ? "null" : result.size()));
                    }
                })
                .fail(new FailCallback<CgiError>() {
                    @Override
                    public void onFail(CgiError err) {
                        if (err == null) {
                            LogUtil.warn(TAG, "asyncWxaAttrExt onFail: null");
                        } else {
                            LogUtil.warn(TAG, "asyncWxaAttrExt onFail:", err.errcode, err.errmsg);
                        }
                    }
                });
        } catch (Throwable throwable) {
            LogUtil.warn(TAG, "asyncWxaAttrExt err:", throwable);
        }
    }

    /**
     * Runs the checks that come before login, then hands off to doLaunch only after login
     * succeeds. Each failure ends in exactly one cb.onError.
     */
    private static void launchInternal(final Context context, final String username, final String appId, final int versionType, final int version, final String path, final boolean isHomePage, final IdKey_78503230.FromScene fromScene, final Bundle launchParams, final FutureCallback cb) {
        LogUtil.info(TAG, "[AppBrandLaunchMonitor] launch begin", appId, username);

        {
            // The launch is reported before any check, so launches later rejected by the version,
            // support or login checks are still counted.
            IdKey_78503230.report(username, appId, fromScene);
        }

        // system version check
        if (!checkSystemVersion(context, cb)) {
            return;
        }

        // whether appBrand function support
        if (!AppBrandLaunchConfig.isAppBrandSupported()) {
            // "maybe disabled" goes to the caller as the message along with
            // ERROR_APPBRAND_NOT_SUPPORT.
            cb.onError(FutureCallback.ERROR_APPBRAND_NOT_SUPPORT, "maybe disabled");
            return;
        }

        // account session check
        WxAppLoginManager
                .loginWithScene(context, 2)
                .done(new DoneCallback<String>() {
                    @Override
                    public void onDone(String code) {
                        // success;
                        LogUtil.info(TAG, "[AppBrandLaunchMonitor] open sdk check finish", appId, username);
                        // The login result may arrive on another thread. doLaunch expects the main
                        // thread and only logs a warning otherwise, so the hop happens here.
                        TaskExecutor.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                doLaunch(context, username, appId, versionType, version, path, isHomePage, fromScene, launchParams, cb);
                            }
                        });
                    }
                })
                .fail(new FailCallback<CgiError>() {
                    @Override
                    public void onFail(CgiError cgiError) {
                        LogUtil.warn(TAG, "[AppBrandLaunchMonitor] loginByOpenSDK errcode=", appId, username, cgiError.errcode);
                        // When a common dialog is already on screen, the server code is replaced
                        // by ERROR_AUTH_REQUIRED. WebUrlFutureCallback ignores that code, so no
                        // fallback web page opens over the dialog.
                        if (DialogUtil.isCommonDialogShowing()) {
                            cb.onError(FutureCallback.ERROR_AUTH_REQUIRED, cgiError.errmsg);
                        } else {
                            cb.onError(cgiError.errcode, cgiError.errmsg);
                        }
                    }
                });
    }

    /**
     * Performs the launch once the application runtime has finished starting. It reports onRestart
     * plus onComplete for an app that is already alive, or onLaunch plus a pending callback for a
     * new start.
     */
    private static void doLaunch(Context context, final String userName, final String appId, final int versionType, final int version, final String path,
                                 final boolean isHomePage, IdKey_78503230.FromScene fromScene, final Bundle ext, final FutureCallback cb) {
        try {
            // Only logs when called off the main thread; the launch still goes ahead.
            if (!TaskExecutor.isMainThread()) {
                LogUtil.warn(TAG, "Warning: doLaunch in non-main thread, appid=", appId, " username=", userName);
            }
        } catch (Throwable err) {
            LogUtil.warn(TAG, "doLaunch CheckAndDoReportOpenApiWeAppEnter err:", err);
        }

        LogUtil.debug(TAG, "doLaunch", appId, userName);

        // The body runs in onStartupDone, after runtime startup. A startup exception instead
        // reaches onException, which sends ERROR_UNKNOWN.
        MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
            @Override
            public void onStartupDone() {
                LogUtil.info(TAG, "[AppBrandLaunchMonitor] launch after MMApplicationRuntime startUp", appId, userName);
                // 兼容体验版
                {
                    int launchVersionType = versionType;
                    // Type 2 and any type that isReleaseType accepts are launched as RELEASE_TYPE
                    // 0. Other values, such as DEBUG_TYPE 1, pass through unchanged. For example,
                    // versionType 2 shows the debug toast and becomes 0.
                    if (versionType == 2 || ConstantsAppCache.Preconditions.isReleaseType(versionType)) {
                        if (versionType != RELEASE_TYPE) {
                            // TODO debug信息, 待移除
                            ToastUtil.showToast(String.format("u:%1$s id:%2$s, t:%3$d", userName, appId, versionType), 0);
                        }
                        launchVersionType = RELEASE_TYPE;
                    }
                    LaunchParamsOptional launchParamsOptional = new LaunchParamsOptional();
                    String shareNamePlus = null;
                    String shareTicketPlus = null;
                    if (null != ext) {
                        shareNamePlus = ext.getString("shareNamePlus");
                        shareTicketPlus = ext.getString("shareTicketPlus");
                        // Share name and ticket are applied only as a pair. If either is empty,
                        // neither is set and launchParamsOptional stays empty.
                        if (!(StringUtil3.isEmpty(shareNamePlus) || StringUtil3.isEmpty(shareTicketPlus))) {
                            launchParamsOptional.shareName = shareNamePlus;
                            launchParamsOptional.shareKey = shareTicketPlus;
                        }
                    }
                    // Runs before the proxy UI starts, so the per-app state and external fields
                    // are in place when the app process reads them.
                    IPC_prepareData(appId, ext);
                    AppBrandStatObject statObj = new AppBrandStatObject();
                    // Scene 1001 marks a launch from the home page; every other launch uses 1007.
                    statObj.scene = isHomePage ? 1001 : 1007;

                    // Sampled before start, so the branch below reflects whether the task existed
                    // before this launch.
                    boolean isAppAlive = AppBrandTaskManager.taskAlive(appId);
                    LogUtil.debug(TAG, "doLaunch appid=", appId, " alive=", isAppAlive);
                    // is not start
                    if (!AppBrandLaunchProxyUI.start(context, wrapUsernameFormat(userName), appId, wrapPathHtml(path), launchVersionType, version, statObj, null, launchParamsOptional)) {
                        LogUtil.debug(TAG, "AppBrandLaunchProxyUI.start failed, appid=", appId, " username=", userName);
                        // A refused start ends the launch here. No pending callback or listener is
                        // added, and the game-type check does not run.
                        cb.onError(FutureCallback.ERROR_INVALID_USERNAME_APPID, "bad username=" + userName + ", appid=" + appId);
                        return;
                    }
                    LogUtil.debug(TAG, "After ");
                    // alive now
                    if (null != appId && isAppAlive) {
                        LogUtil.info(TAG, "[AppBrandLaunchMonitor] app alive quick launch", appId, userName);
                        // An already-alive task gets no launch event to wait for, so the caller is
                        // finished right away with onRestart then onComplete.
                        cb.onRestart();
                        cb.onComplete();
                    } else {
                        // starting now
                        IdKey_3001.incrReportErrorSemaphoreInMainProc();
                        // Stores cb until a matching launch event arrives. The listener
                        // registration below is what delivers those events.
                        keepFutureCallback(userName, appId, cb);
                        cb.onLaunch();
                        // addListener is called on every cold launch, and the same static
                        // tpfEventListener instance is passed each time.
                        AppUtils.getInstance().addListener(tpfEventListener, AppBrandLaunchMonitor.TOPICS_APP_BRAND_LAUNCH);
                    }
                    // app type check
                    asyncCheckAppType(userName, appId);
                }
            }

            @Override
            protected void onException(Throwable ex) {
                super.onException(ex);
                // Calls super first, then reports the startup failure to the caller.
                cb.onError(FutureCallback.ERROR_UNKNOWN, ex.getMessage());
            }
        });
    }

    /**
     * Shows a not-supported dialog when the launched app turns out to be a game.
     */
    private static void asyncCheckAppType(final String userName, final String appId) {
        // Runs off the main thread. The config lookup may block, and its result only decides
        // whether to show the game dialog.
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                AppBrandInitConfigStore service = AppBrandInitConfigStore.instance();
                AppBrandInitConfigLU config = null;
                try {
                    // Looks up by appId first and falls back to userName when no config is found
                    // for the id.
                    config = service.obtainByAppId(appId);
                    if (config == null) {
                        config = service.obtainByAppId(userName);
                    }
                    if (config != null && config.isGame()) {
                        // Feeds a synthetic event with what 4 into tpfEventListener. Any pending
                        // callback matching this config then gets ERROR_USER_CANCEL and is
                        // removed.
                        tpfEventListener.onTPFEvent("topic_app_brand_launch", 4, 0, 0, config);
                        DialogActivityUtil.showDialog(
                            ActivityTracker.getInstance().getActivityByClass(SuperActivity.class),
                            new DialogActivityUtil.DialogShowCallback() {
                            @Override
                            public void onDialogShow(SuperActivity activity) {
                                try {
                                    DialogUtil.showPersistentDialog(
                                            activity,
                                            null,
                                            AppUtils.getString(R.string.app_brand_not_support_wxa_game),
                                            AppUtils.getString(R.string.common_ok),
                                            null,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(final DialogInterface dialog, final int which) {
                                                    // Confirming the dialog closes the launch proxy
                                                    // screen if the tracker still has one; otherwise
                                                    // nothing happens.
                                                    AppBrandLaunchProxyUI launching = ActivityTracker.getInstance().getActivityByClass(AppBrandLaunchProxyUI.class);
                                                    {
                                                        if (launching != null) {
                                                            launching.finish();
                                                        }
                                                    }
                                                }
                                            });
                                } catch (Throwable ignored) {
                                }
                            }
                        });
                    }
                } catch (Throwable err) {
                    LogUtil.warn(TAG, "asyncCheckAppType err:", userName, appId, err);
                } finally {
                    // The obtained config is handed back to the store under userName even when
                    // showing the dialog failed. Failures while recycling are only logged.
                    if (config != null) {
                        try {
                            service.recycle(userName, config);
                        } catch (Throwable thr) {
                            LogUtil.warn(TAG, "asyncCheckAppType err:", userName, appId, thr);
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes per-app launch data before launch. It returns early for a null or empty appId,
     * because every key below is suffixed with it.
     */
    private static void IPC_prepareData(String appId, Bundle ext) {
        if (Util.isNullOrNil(appId)) {
            return;
        }

        // The launch state is set to 1 before the MMKV writes, so it is recorded even if they
        // throw.
        AppBrandLaunchMonitor.mmkvPutState(appId, 1);

        try {
            // Opens the "InterProcessKV" store. Any failure in this block is logged and does not
            // stop the launch.
            MMKV kv = MMKV.A("InterProcessKV", 2);
            // With a Bundle, the values under "externalVid", "externalOpenId" and "externalIsMark"
            // are passed on. A missing open id falls back to "".
            if (null != ext) {
                kv.i("key_applet_cur_external_vid" + appId, ext.getLong("externalVid"));
                kv.Q("key_applet_cur_external_open_id" + appId, ext.getString("externalOpenId",""));
                kv.x("key_applet_cur_external_is_mark" + appId, ext.getBoolean("externalIsMark"));
            } else {
                // With no Bundle, 0, "" and false are passed, so data from an earlier launch of
                // the same appId is not reused.
                kv.B("key_applet_cur_external_vid" + appId, 0);
                kv.Q("key_applet_cur_external_open_id" + appId, "");
                kv.x("key_applet_cur_external_is_mark" + appId, false);
            }
        } catch (Throwable e) {
            LogUtil.error(TAG, "IPC_prepareData mmkv error", e);
        }

    }

    private static String wrapUsernameFormat(String appBrandUserName) {
        if (StringUtil3.isEmpty(appBrandUserName) || appBrandUserName.endsWith("@app")) {
            return appBrandUserName;
        }

        // 小程序默认后缀@app
        return appBrandUserName + "@app";
    }

    /**
     * Adds ".html" to the page part of a path. For example, "pages/a?x=1" becomes
     * "pages/a.html?x=1" and "pages/a" becomes "pages/a.html". Empty paths and paths already
     * containing ".html" are returned as is.
     */
    public static String wrapPathHtml(String path) {
        if (StringUtil3.isEmpty(path) || path.contains(".html")) {
            return path;
        }

        StringBuilder builder = new StringBuilder(path);
        int query = path.indexOf("?");
        // Only a '?' after position 0 is treated as a query start. Otherwise the suffix goes at
        // the end.
        if (query > 0) {
            builder.insert(query, ".html");
        } else {
            builder.append(".html");
        }

        try {
            // The encode result is discarded; it only acts as a check. If it throws, the method
            // returns "" instead of the rewritten path.
            URLEncoder.encode(path);
        } catch (Exception e) {
            LogUtil.error(TAG, "wrapPathHtml check fail, err:", path, e.getMessage());
            return "";
        }

        LogUtil.warn(TAG, "wrapPathHtml old, new=", path, builder);

        return builder.toString();
    }


    /**
     * Launch outcome callback. onError and onComplete are required, while onLaunch and onRestart
     * are optional hooks for a cold start and for an app that is already alive.
     */
    public static abstract class FutureCallback {
        public void onLaunch() {
        }

        public void onRestart() {
        }

        public abstract void onError(int errcode, String msg);

        public abstract void onComplete();

        /**
         * ERROR_UNKNOWN is 1; PendingFutureCallback also uses the literal 1 for events it does not
         * recognise.
         */
        public static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_INVALID_USER = 102;
        public static final int ERROR_INVALID_USERNAME_APPID = 103;
        public static final int ERROR_SYSTEM_VERSION_NOT_SUPPORT = 101;
        public static final int ERROR_APPBRAND_NOT_SUPPORT = 503;
        public static final int ERROR_USER_CANCEL = 204;
        public static final int ERROR_AUTH_REQUIRED = 511;
        public static final int ERROR_LOAD_TIMEOUT = 504;
        public static final int ERROR_INVALID_WXA_URL = 404;
    }

    /**
     * Callback that cares only about failures. Completion is final here and just records that
     * errors should now be ignored.
     */
    public static abstract class FailFutureCallback extends FutureCallback {
        protected boolean skipError = false;

        @Override
        public abstract void onError(int errcode, String msg);

        @Override
        public final void onComplete() {
            // Set once the launch completes, so a later onError in a subclass can return early.
            skipError = true;
        }
    }

    /**
     * On launch failure, opens url in the failsafe web page.
     */
    public static class WebUrlFutureCallback extends FailFutureCallback {

        private final String url;
        /**
         * Held weakly, so the callback does not keep the Activity alive. It is null when built
         * with only a url.
         */
        private final WeakReference<Activity> activityRef;

        public WebUrlFutureCallback(String url) {
            this.activityRef = null;
            this.url = url;
        }

        public WebUrlFutureCallback(Activity activity, String url) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
        }

        @Override
        public void onError(int errcode, String msg) {
            // Returns without opening anything when the launch already completed, when there is no
            // url, or when the error is ERROR_AUTH_REQUIRED.
            if (skipError
                    || StringUtil3.isEmpty(url)
                    || errcode == FutureCallback.ERROR_AUTH_REQUIRED) {
                return;
            }
            // Starts from the original Activity if it still exists; otherwise uses the
            // context-free start.
            Activity activity = activityRef != null ? activityRef.get() : null;
            if (activity != null) {
                AppUtils.startActivitySafely(activity, JsWebActivity.obtainFailsafeIntent(url));
            } else {
                AppUtils.startActivitySafely(JsWebActivity.obtainFailsafeIntent(url));
            }
        }
    }


    /**
     * One waiting launch: the identifiers it matches and a soft reference to its callback.
     */
    static class PendingFutureCallback {
        public String username;
        public String appid;
        /**
         * The soft reference can be cleared under memory pressure. The entry is then still removed
         * on its first match, but nobody is notified.
         */
        public SoftReference<FutureCallback> cb;

        private PendingFutureCallback() {
        }

        /**
         * @return Will remove from list if returns true;
         */
        public boolean callback(int eventId, AppBrandInitConfig config) {
            // An event matches when either the appid or the username agrees, and a null on either
            // side counts as agreeing. For example, a stored appid "a" with event appId "b" still
            // matches if both usernames are equal or either one is null.
            if (!equalsSkipNull(config.appId, appid) && !equalsSkipNull(AppBrandInitConfigCompat.username(config), username))
                return false;

            FutureCallback cb = this.cb.get();
            if (cb != null) {
                LogUtil.debug(TAG, "PendingFutureCallback username,appid=", username, appid);
                // Event 3 is success. Event 5 maps to ERROR_LOAD_TIMEOUT, event 4 to
                // ERROR_USER_CANCEL, and any other event to 1 with "unknown".
                if (3 == eventId) {
                    cb.onComplete();
                } else {
                    switch (eventId) {
                        case 5:
                            cb.onError(FutureCallback.ERROR_LOAD_TIMEOUT, "timeout");
                            break;
                        case 4:
                            cb.onError(FutureCallback.ERROR_USER_CANCEL, "user interrupt");
                            break;
                        default:
                            cb.onError(1, "unknown");
                            break;
                    }
                }
            }
            // Any match, even with a cleared reference, tells the caller to drop this entry, so
            // each callback fires at most once.
            return true;
        }

        private static boolean equalsSkipNull(String a, String b) {
            // Null acts as a wildcard, so only two non-null, unequal strings fail.
            return a == null || b == null || a.equals(b);
        }
    }


    /**
     * Single static listener that sends launch events to pendingCallbacks. It is also called
     * directly by asyncCheckAppType.
     */
    private static TpfEventListener tpfEventListener = new TpfEventListener() {
        @Override
        public void onTPFEvent(String topic, int what, int arg1, int arg2, final Object data) {
            if ("topic_app_brand_launch".equals(topic) && data != null && data instanceof AppBrandInitConfig) {
                AppBrandInitConfig config = (AppBrandInitConfig)data;
                // A config with both appId and username empty is dropped, matching
                // keepFutureCallback, which never stores such an entry.
                if (StringUtil3.isEmpty(config.appId) &&
                        StringUtil3.isEmpty(AppBrandInitConfigCompat.username(config))
                ) {
                    return;
                }
                LinkedList<PendingFutureCallback> pendingRemovals = new LinkedList<>();
                // CopyOnWriteArrayList iterates a snapshot, so entries added during dispatch are
                // not visited and cannot break the loop.
                for (PendingFutureCallback cb : pendingCallbacks) {
                    if (cb == null || cb.cb == null) {
                        pendingRemovals.add(cb);
                        continue;
                    }
                    if (cb.callback(what, config)) pendingRemovals.add(cb);
                }
                // Removals are collected first and applied in one batch after the loop.
                pendingCallbacks.removeAll(pendingRemovals);
            }
        }
    };

    /**
     * Shared between main-thread launches, the background game check and event delivery; the
     * copy-on-write list keeps that concurrent use consistent.
     */
    private static CopyOnWriteArrayList<PendingFutureCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    private static void keepFutureCallback(String username, String appId, FutureCallback cb) {
        // NullCallback is compared by identity. Storing it, or an entry with neither id, would
        // only add an entry with no caller to tell.
        if (cb == null || cb == NullCallback || (StringUtil3.isEmpty(appId) && StringUtil3.isEmpty(username))) {
            return;
        }
        PendingFutureCallback pendingFutureCallback = new PendingFutureCallback();
        pendingFutureCallback.username = username;
        pendingFutureCallback.appid = appId;
        pendingFutureCallback.cb = new SoftReference<FutureCallback>(cb);
        pendingCallbacks.add(pendingFutureCallback);
    }

    /**
     * Opens an app's profile page after the same version and support checks as a launch, but
     * without a login step. cb is used directly, so it must not be null.
     */
    public static void showProfile(final Activity context, final String tousername, final String appId, int scene, final FutureCallback cb) {
        if (!checkSystemVersion(context, cb)) {
            return;
        }

        // whether appBrand function support
        if (!AppBrandLaunchConfig.isAppBrandSupported()) {
            cb.onError(FutureCallback.ERROR_APPBRAND_NOT_SUPPORT, "maybe disabled");
            return;
        }

        MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
            @Override
            protected void onStartupDone() {
                {
                    // Scene 5 and empty extra data are passed regardless of the scene argument.
                    AppBrandProfileUIImplWW.show(context, tousername, appId, 5, "", true, null, null);
                    // Called right after opening the profile, so that screen slides in from the
                    // right.
                    context.overridePendingTransition(R.anim.common_slide_right_in, R.anim.persistent);
                }
                // Completion is reported once the profile screen has been opened; nothing waits
                // for it to close.
                cb.onComplete();
            }

            @Override
            protected void onException(Throwable ex) {
                super.onException(ex);
                cb.onError(FutureCallback.ERROR_UNKNOWN, ex.getMessage());
            }
        });
    }
}
