/*
 * Prepares the X5 (QbSdk) web core for the app. start registers a listener that only logs
 * download, install and progress events, then delegates to reconcileTbsCore. reconcileTbsCore
 * keeps the last seen core version and a "force system WebView" timestamp in common config. From
 * these it decides between forcing the system WebView and initializing the X5 environment. The
 * boolean it returns is whether the system WebView was forced.
 */
package unnamed;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

public class TbsInitHelper {

    private static QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean success) {
            LogUtil.debug("TbsInit", "onViewInitFinished is ", success, AppUtils.getProcessNameFromContext(AppUtils.appContext));
        }

        @Override
        public void onCoreInitFinished() {
            LogUtil.debug("TbsInit", "onCoreInitFinished", AppUtils.getProcessNameFromContext(AppUtils.appContext));
        }
    };

    public static boolean start() {
        boolean ok = true;
        try {
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    LogUtil.debug("TbsInit", "onDownloadFinish is " + i);
                }

                @Override
                public void onInstallFinish(int i) {
                    LogUtil.debug("TbsInit", "onInstallFinish is " + i);
                }

                @Override
                public void onDownloadProgress(int i) {
                    LogUtil.debug("TbsInit", "onDownloadProgress:" + i);
                }
            });

            // start reports success only when the system WebView was not forced, so true means the
            // X5 init path was taken (or was allowed) and nothing threw.
            ok = !reconcileTbsCore(true);
        } catch (Throwable th) {
            ok = false;
            LogUtil.warn("TbsInit", "initTbs: ", th);
        }
        return ok;
    }

    public static boolean reconcileTbsCore(boolean start) {
        long forceSysTime = ConfigFactory.getInstance().getCommonConfig().getLong("webview_force_use_system_time", 0L);
        int ver = QbSdk.getTbsVersion(AppUtils.appContext);
        int lastver = ConfigFactory.getInstance().getCommonConfig().getInt("webview_tbs_v", 0);
        // A stored version of 0 means none was recorded yet, so the very first run is not treated
        // as a core change.
        if (lastver > 0 && ver != lastver) {
            // 内核变了 下次要重新初试化不能使用system core
            ConfigFactory.getInstance().getCommonConfig().setLong("webview_force_use_system_time", 0);
            QbSdk.unForceSysWebView();
            forceSysTime = 0;
            // Forcing start to true makes even a caller that passed false re-run X5 initialization
            // after a core change.
            start = true;
        }
        if (ver != lastver) {
            ConfigFactory.getInstance().getCommonConfig().setInt("webview_tbs_v", ver);
        }
        // The window is 2*60*60*1000 = 7,200,000 ms (two hours). A timestamp stamped one hour ago
        // gives forceSys true, and a stored 0 makes the difference huge, so forceSys is false.
        boolean forceSys = System.currentTimeMillis() - forceSysTime <= 2 * 60 * 60 * 1000;

        if (!forceSys) {
            if (start) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("use_private_classloader", true);
                // The private-classloader setting is applied before initX5Environment, which is
                // the call that consumes it.
                QbSdk.initTbsSettings(map);
                QbSdk.initX5Environment(AppUtils.appContext, preInitCallback);
            }
        } else {
            QbSdk.forceSysWebView();
        }
        LogUtil.debug("TbsInit", "checkCrashAnr tbs", ver, lastver, forceSysTime, start, forceSys);
        return forceSys;
    }
}
