package com.tencent.wework.launch;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.WwAppType;
import com.tencent.wework.foundation.impl.WeworkServiceImpl;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.launch.wxapp.WxAppBoot;

import java.io.File;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CrashDumpHandler;
import unnamed.DomainConfigProvider;
import unnamed.GestureLifeCycle;
import unnamed.PushMessageHandler;
import unnamed.SwipeLifecycleDispatcher;

/**
 * The process's application (named in the manifest): hands the application context and the
 * service api to the foundation layer, and registers the activity lifecycle callbacks before the
 * first screen starts.
 */
public class WwApplication extends android.app.Application {

    /** Only the first main activity of a process checks the free storage. */
    public static boolean sIsAppStartCheckAvailableStore = true;

    /** The splash shows once a process, until a screen or a push marks it shown. */
    private static boolean sAppSplashShowed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.appContext = AppUtils.context = AppUtils.sAppContext = this;
        // This package (com.zhengwu.wuhan) is the government edition.
        AppUtils.appType = WwAppType.GOV;
        // The app's name, from its own label: the feedback mail's subject and the crash reports read it.
        AppUtils.userName = getString(getApplicationInfo().labelRes);
        // It logs in through the local deployment's login (LocalLoginEngine), so its settings show
        // the local account; set here, as a logged-in user starts on the main screen with no login.
        AppConfig.localMode = true;
        // The scheduled jobs and the crash log name read this: true in the app's main process.
        AppUtils.PACKAGE_NAME = getPackageName();
        // The version that About and the debug info show: the package's (the manifest's).
        AppUtils.VERSION_NAME = AppUtils.getPackageVersionName(AppUtils.PACKAGE_NAME);
        AppUtils.VERSION_CODE = AppUtils.getPackageVersionCode(AppUtils.PACKAGE_NAME);
        AppUtils.isTestEnv = AppUtils.isMainProcess();
        Application.setApplicationContext(this);
        Application.initWeworkServiceEngine(WeworkServiceImpl.getInstance());
        AppUtils.runtimeService = new DomainConfigProvider();
        CrashDumpHandler.init();
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        registerActivityLifecycleCallbacks(new SwipeLifecycleDispatcher());
        registerActivityLifecycleCallbacks(new GestureLifeCycle());
        PushMessageHandler.init();
        new WxAppBoot().setup();
        // Each connectivity change (the first comes as the receiver is registered) reaches the
        // network listeners and runs the due scheduled jobs, which arm their next alarm.
        registerReceiver(new ConnectReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static boolean showAppSplash() {
        return !sAppSplashShowed;
    }

    public static void setAppSplashShowed() {
        sAppSplashShowed = true;
    }

    /** Clears the temporary image cache left by earlier runs, once storage may be written. */
    public static void deleteAllOldCacheFile() {
        File[] files = FileUtil.getTempImageCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
