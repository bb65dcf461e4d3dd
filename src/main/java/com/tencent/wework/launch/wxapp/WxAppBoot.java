/*
 * Boots the mini-program runtime inside the host app in two phases. setup first runs
 * initBootComponents at once, which sets debug flags, a navigator router, log forwarding,
 * reporting and the SDK's services. It then waits for the runtime's startup event to call
 * onStartupComplete, which classifies the current process by name and installs extra services only
 * in the main process or an appbrand process. In the main process the class also subscribes to
 * login events, and doAccountChanged maps each login change onto a kernel login or logout,
 * optionally after killing every running mini-program task.
 */
package com.tencent.wework.launch.wxapp;

import android.content.Context;

import com.google.common.primitives.Ints;
import com.tencent.luggage.standalone_ext.mmkv.CrossProcessMMKV;
import com.tencent.mm.app.DebugConfig;
import com.tencent.mm.app.MMApplicationRuntime;
import com.tencent.mm.ipcinvoker.extension.ObjectTypeTransfer;
import com.tencent.mm.ipcinvoker.wx_extension.CommReqRespTransfer;
import com.tencent.mm.ipcinvoker.wx_extension.MMProtoBufTransfer;
import com.tencent.mm.ipcinvoker.wx_extension.ParcelTransfer;
import com.tencent.mm.kernel.MMKernel;
import com.tencent.mm.plugin.appbrand.app.LuggageInitDelegateCompat;
import com.tencent.mm.plugin.appbrand.config.AppBrandLaunchMonitor;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiExtension;
import com.tencent.mm.plugin.appbrand.network.AppBrandNetworkDebugConfig;
import com.tencent.mm.plugin.appbrand.task.AppBrandTaskManager;
import com.tencent.mm.plugin.boot.SightInitTask;
import com.tencent.mm.plugin.report.ReportService;
import com.tencent.mm.plugin.webview.ui.tools.widget.IMMWebViewWithJsApi;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;
import com.tencent.mmkv.MMKV;
import com.tencent.wework.wxapp.service.ServiceRegistery;

import unnamed.LuggageInitRegistry;
import unnamed.AppBrandSdk;
import unnamed.LogBridge;
import unnamed.TpfEventListener;
import unnamed.AppConfig;
import unnamed.TaskExecutor;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.VideoIntentRouter;
import unnamed.WxAppLoginManager;
import unnamed.AppBrandJsApiRegistry2;
import unnamed.CdnUrlDownloadTransport;
import unnamed.AppBrandDebugPkgLoader;
import unnamed.IdKeyReporter;
import unnamed.AppBrandPackagePreloader;
import unnamed.AppBrandNetSceneDispatcher;
import unnamed.AppBrandReportService;
import unnamed.AccountManager;
import unnamed.Navigator;
import unnamed.CdnDownloadService;
import unnamed.IdKeyService;
import unnamed.LoginInterceptor;
import unnamed.IntResolver;
import unnamed.LoginProvider;
import unnamed.AppBrandPackageService;
import unnamed.LaunchMonitorService;
import unnamed.LaunchMonitorProvider;
import unnamed.JsApiExtensionService;
import unnamed.ServiceFactory;

public class WxAppBoot implements TpfEventListener {

    /**
     * Everything up to and including the listenOn registration runs synchronously in the caller,
     * while onStartupComplete runs only once the runtime reports that startup is done.
     */
    public final void setup() {
        initBootComponents();
        MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
            @Override
            public void onStartupDone() {
                LogUtil.info("WxAppBoot", "onStartupDone.....");
                onStartupComplete();
            }
        });
    }

    /**
     * Debug flags and the reporting services are set up before setupAppBrand initializes the SDK.
     */
    private void initBootComponents() {
        initDebugConfig();
        initCoreServices();
        setupLogging();
        setupServices();
        setupAppBrand();
    }

    private void initCoreServices() {
        Navigator.Router.INSTANCE = new VideoIntentRouter();
    }

    /**
     * Adds the protobuf, request/response and parcel transfers to ObjectTypeTransfer for
     * cross-process calls; setup does not call it, so callers that need these must invoke it
     * themselves.
     */
    public static void registerObjectTransfers() {
        ObjectTypeTransfer.addTypeTransfer(new MMProtoBufTransfer());
        ObjectTypeTransfer.addTypeTransfer(new CommReqRespTransfer());
        ObjectTypeTransfer.addTypeTransfer(new ParcelTransfer());
    }

    private void initDebugConfig() {
        // The fast-fail flag is only ever set to true here and never cleared, while the
        // update-state flag below is always written with the current setting.
        if (AppConfig.dbInitFastFail.isEnabled()) {
            DebugConfig.set("key_db_init_fast_fail", true);
        }

        DebugConfig.set("key_update_state_dispatch", AppConfig.updateStateDispatch.isEnabled());
    }

    /**
     * Both adapters forward only the tag and message to LogUtil, dropping the file, line, process
     * and thread details; fatal maps to error, and the reported level is 0. Boot runs this method
     * three times, so these adapters are the ones installed again after the SDK init and after
     * startup.
     */
    private void setupLogging() {
        Log.setLogImp(new Log.LogImp() {
            @Override
            public void logV(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.verbose(tag, msg);
            }

            @Override
            public void logI(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.info(tag, msg);
            }

            @Override
            public void logD(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.debug(tag, msg);
            }

            @Override
            public void logW(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.warn(tag, msg);
            }

            @Override
            public void logE(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.error(tag, msg);
            }

            @Override
            public void logF(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.error(tag, msg);
            }

            @Override
            public int getLogLevel() {
                return 0;
            }

            // Messages go straight to LogUtil and nothing is buffered in this adapter, so close
            // and flush have no work to do.
            @Override
            public void appenderClose() {

            }

            @Override
            public void appenderFlush(boolean isSync) {

            }
        });

        LogBridge.setAppender(new LogBridge.Appender() {
            @Override
            public void logV(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.verbose(tag, msg);
            }

            @Override
            public void logI(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.info(tag, msg);
            }

            @Override
            public void logD(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.debug(tag, msg);
            }

            @Override
            public void logW(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.warn(tag, msg);
            }

            @Override
            public void logE(String tag, String str, String component, int line, int pid, long threadId, long methodId, String msg) {
                LogUtil.error(tag, msg);
            }

            @Override
            public int getLogLevel() {
                return 0;
            }
        });
    }

    private void setupServices() {
        // One reporter instance is shared: the registry entry and the report service wrapper hold
        // the same object.
        IdKeyReporter idKeyReporter = new IdKeyReporter();
        ServiceRegistery.install(idKeyReporter, IdKeyService.class);
        ReportService.INSTANCE.setInstance(new AppBrandReportService(idKeyReporter));
    }

    private void setupAppBrand() {
        LogUtil.info("WxAppBoot", "setupAppBrand start...");
        // The SDK is initialized before the debug overrides and the service installs that follow.
        AppBrandSdk.init(AppUtils.appContext, WxAppLoginManager.APPID);

        applyJsApiDebugConfig();
        applyNetworkDebugConfig();

        // Both callbacks are empty, so this registration adds the compat delegate with no extra
        // init work.
        LuggageInitRegistry.register(new LuggageInitDelegateCompat(null, new LuggageInitRegistry.InitializeCallback() {
            @Override
            public void onInitialize(LuggageInitRegistry.InitializeInfo initializeInfo) {
            }

            @Override
            public void onInitComponent(LuggageInitRegistry.InitComponentCallback initComponentCallback) {

            }
        }));

        setupLogging();
        try {
            // A failure here is logged and the rest of the setup still runs.
            CrossProcessMMKV.prepare(AppUtils.appContext, false);
        } catch (Throwable e) {
            com.tencent.voip.mars.xlog.Log.w("WxAppBoot", "CrossProcessMMKV.prepare init fail, err:", e);
        }

        {
            // The same registry object serves both service interfaces.
            final AppBrandJsApiRegistry2 registry = new AppBrandJsApiRegistry2();
            ServiceRegistery.install(registry, JsApiExtensionService.class);
            ServiceRegistery.install(registry, JsApiExtension.class);
        }

        // Identity mapping: every ID resolves to itself, e.g. 42 stays 42.
        ServiceRegistery.install(new IntResolver() {
            @Override
            public int resolve(int strID) {
                return strID;
            }
        }, IntResolver.class);

        // One monitor is registered under two interfaces and is told whether it runs in the main
        // process.
        ServiceRegistery.install(
                new AppBrandLaunchMonitor(AppUtils.isMainProcess()),
                LaunchMonitorProvider.class, LaunchMonitorService.class
        );

        IMMWebViewWithJsApi.Factory.sInstance = new IMMWebViewWithJsApi() {
            @Override
            public com.tencent.mm.ui.widget.MMWebView create(final android.content.Context context) {
                return com.tencent.mm.plugin.webview.ui.tools.widget.MMWebViewWithJsApi.Factory.create(context);
            }
        };

        // Returns at once, because MMKV initializes on a background thread.
        initMMKV();

        ServiceRegistery.install(new WxAppLoginManager(), LoginProvider.class);
        
        LogUtil.info("WxAppBoot", "setupAppBrand finish.");
    }

    enum InProc {
        MAIN, APP_BRAND, DEFAULT, UNKNOWN
    }

    /**
     * With package name "com.example", process "com.example" is MAIN, "com.example:appbrand1" is
     * APP_BRAND and "com.example:push" is DEFAULT. Any exception while reading the names yields
     * UNKNOWN.
     */
    private static InProc getInProc() {
        try {
            final String mainProc = MMApplicationContext.getPackageName();
            final String curProc = MMKernel.process().current().getProcessName();
            if (mainProc.equals(curProc)) {
                return InProc.MAIN;
            } else if (curProc.startsWith(mainProc + ":" + "appbrand")) {
                return InProc.APP_BRAND;
            } else {
                return InProc.DEFAULT;
            }
        } catch (Exception e) {
            return InProc.UNKNOWN;
        }
    }

    private void onStartupComplete() {
        setupLogging();
        onStartupHook();

        // DEFAULT and UNKNOWN processes get no further setup.
        switch (getInProc()) {
            case MAIN:
                setupMainProc();
                break;
            case APP_BRAND:
                setupAppBrandClientProc();
                break;
            default:
                break;
        }
    }

    private void onStartupHook() {

    }

    private void setupMainProc() {
        // When no account is logged in, the check opens the main screen and returns true; when an
        // account is logged in it returns false.
        ServiceRegistery.install(new LoginInterceptor() {
            @Override
            protected boolean check(Context context, int requestCode) {
                if (!AccountManager.isLoggedIn()) {
                    context.startActivity(WeworkUtil.createWeworkMainIntent(true));
                    return true;
                }
                return false;
            }
        }, LoginInterceptor.class);

        final boolean loggedIn = AccountManager.isLoggedIn();
        // Syncs the kernel with the current account before the listener below is added. refresh is
        // false, and the last argument picks the thread: when logged out the change runs on the
        // main thread, when logged in it runs in the background.
        doAccountChanged(loggedIn, AccountManager.getCorpId(), AccountManager.getVid(), false, !loggedIn);
        // From here on, onTPFEvent receives this object's login events.
        AppUtils.getInstance().addListener(this, new String[]{"wework.login.event"});

        ServiceRegistery.install(new CdnUrlDownloadTransport(), CdnDownloadService.class);

        // Combines the preloader, the debug package loader and the net scene dispatcher into one
        // package service.
        ServiceRegistery.install(ServiceFactory.create(
                AppBrandPackagePreloader.INSTANCE,
                new AppBrandDebugPkgLoader(),
                new AppBrandNetSceneDispatcher()
        ), AppBrandPackageService.class);

    }

    private void applyJsApiDebugConfig() {
        if (AppConfig.jsapiPermissionDebug.isEnabled()) {
            com.tencent.mm.platformtools.Test.jsapiPermission = String.valueOf(1);
        }
    }

    private void applyNetworkDebugConfig() {
        if (AppConfig.skipUrlCheck.isEnabled()) {
            AppBrandNetworkDebugConfig.skipUrlCheck = true;
        }
    }

    private void setupAppBrandClientProc() {
        com.tencent.mm.plugin.appbrand.page.AppBrandPageLifecycleCallbacks.AppBrandPageLifecycleHooks.globalPageLifecycleCallbacks
                = new com.tencent.mm.plugin.appbrand.callbacks.AppBrandPageLifecycleCallbacks();

        try {
            // A failure is logged and the process setup simply ends.
            new SightInitTask().execute(MMApplicationRuntime.process());
        } catch (Throwable e) {
            com.tencent.voip.mars.xlog.Log.w("WxAppBoot", "setupAppBrandInClientProc init err:", e);
        }
    }

    /**
     * Event IDs that trigger an account change; 2 also appears in loginRefreshEvents.
     */
    private static final int[] loginEvents = new int[]{
            1,
            2
    };
    private static final int[] loginRefreshEvents = new int[]{
            2
    };

    @Override
    public void onTPFEvent(final String eventName, final int eventId, int intExtra, int intExtra1, Object extraData) {
        // Only login events whose ID is in loginEvents are handled, and handling waits through
        // listenOn until runtime startup is done. isLoginEvent is always true where it is passed
        // on, so every handled event is treated as a refresh.
        if ("wework.login.event".equals(eventName)) {
            final boolean isLoginEvent = Ints.contains(loginEvents, eventId);
            if (isLoginEvent) {
                MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
                    @Override
                    public void onStartupDone() {
                        onAccountChangeEvent(eventId, isLoginEvent);
                    }
                });
            }
        }
    }

    /**
     * The account state is read on the main thread when the event is handled, not when it arrived.
     * clearData becomes doAccountChanged's last parameter, which picks the thread: event 2 runs
     * the change on the main thread and event 1 in the background. Both first kill tasks and clear
     * caches because refresh is true.
     */
    private static void onAccountChangeEvent(final int eventId, final boolean refresh) {
        TaskExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final boolean clearData = Ints.contains(loginRefreshEvents, eventId);
                doAccountChanged(AccountManager.isLoggedIn(), AccountManager.getCorpId(), AccountManager.getVid(), refresh, clearData);
            }
        });
    }

    /**
     * The last parameter only chooses the thread the runner uses. Errors from killing tasks or
     * from the kernel are logged and swallowed.
     */
    private static void doAccountChanged(final boolean isLogin, final long corpId, final long vid, final boolean refresh, boolean onMainLooper) {
        final Runnable runner = new Runnable() {
            @Override
            public void run() {
                try {
                    if (refresh) {
                        forceKillAllAppBrand();
                        clearAccountCaches();
                    }

                    if (isLogin) {
                        // The kernel account key is the hash of "corpId/vid"; e.g. corpId 12 and
                        // vid 34 give "12/34".hashCode().
                        final String account = String.format("%d/%d", corpId, vid);
                        MMKernel.kernel().loginAccount(account.hashCode());
                    } else {
                        MMKernel.kernel().logoutAccount("");
                    }
                } catch (Throwable e) {
                    com.tencent.voip.mars.xlog.Log.w("WxAppBoot", "doAccountChanged kernel.loginAccount err:", e);
                }
            }
        };

        if (onMainLooper) {
            TaskExecutor.runOnMainThread(runner);
        } else {
            TaskExecutor.runInBackground(runner);
        }
    }

    public static void forceKillAllAppBrand() {
        try {
            // Does nothing until the runtime reports startup; any error during the kills is
            // logged.
            if (!MMApplicationRuntime.isStartUp()) {
                return;
            }
            AppBrandTaskManager.killAll(1);
            AppBrandTaskManager.killAll(2);
            AppBrandTaskManager.killAll(0);
        } catch (Throwable e) {
            com.tencent.voip.mars.xlog.Log.w("WxAppBoot", "forceKillAllAppBrandInMainProc err: ", e);
        }
    }

    private static void clearAccountCaches() {

    }

    /**
     * Runs MMKV.initialize with the application context on a background thread, so the caller
     * returns before initialization finishes.
     */
    private static void initMMKV() {
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                MMKV.initialize(AppUtils.appContext.getApplicationContext());
            }
        });
    }
}
