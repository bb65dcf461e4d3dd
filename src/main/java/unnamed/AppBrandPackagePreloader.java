/*
 * Downloads cached replies for three commands into a data directory, and once all are present and
 * application startup is done, it cleans and launches the preinstalled demo mini program. load
 * calls prepare, which downloads each missing file in the background. Each file that finishes
 * downloading, or is already present, schedules readyCallback, and ready goes on only when every
 * file is non-empty. start opens a short time window during which dispatch accepts cached commands
 * and hands them to the cache-based parent. isAvailable fails once uptime passes suspendUntil, and
 * each successful dispatch extends the window by 500 ms.
 */
package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

import com.tencent.mm.app.MMApplicationRuntime;
import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.network.IOnGYNetEnd;
import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.mm.plugin.appbrand.config.AppBrandPreInstall;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.wework.api.network.HttpDownloadCallback;
import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;

/**
 * 下载小程序相关的 cgi 缓存到磁盘，全部就绪后启动默认的小程序.
 */

public class AppBrandPackagePreloader extends CacheNetSceneDispatcher {

    /**
     * Each command's file is this directory plus the command id, for example the directory
     * followed by 1151.
     */
    private static final String pkgDir = FileUtil.getDataPath("wxacgi/");

    /**
     * Commands to preload. Both prepare and ready iterate this table, so adding an entry makes
     * ready wait for that file too.
     */
    private static SparseArray<String> cmdUrls = new SparseArray<>();

    static {

        cmdUrls.put(1151, "https://dldir1.qq.com/qqcontacts/_820332684_17_1151.wxacgi");
        cmdUrls.put(1122, "https://dldir1.qq.com/qqcontacts/_820332684_17_1122.wxacgi");
        cmdUrls.put(1139, "https://dldir1.qq.com/qqcontacts/_820332684_17_1139.wxacgi");
    }

    /**
     * The singleton built on pkgDir as its cache directory.
     */
    public static final AppBrandPackagePreloader INSTANCE = new AppBrandPackagePreloader();

    /**
     * Handlers keyed by type. dispatch gives the sync and CDN handlers the loaded file path before
     * wrapping the observer.
     */
    private static SparseArray<NetSceneBase> handlers = new SparseArray<>();

    static {
        ArrayList<NetSceneBase> handlers = new ArrayList<>();
        handlers.add(new NetSceneWxaAttrSyncVersion());
        handlers.add(new NetSceneLaunchWxaApp());
        handlers.add(new NetSceneGetWxaAppCdnUrl());
        for (NetSceneBase handler : handlers) {
            AppBrandPackagePreloader.handlers.put(handler.getType(), handler);
        }
    }

    private AppBrandPackagePreloader() {
        super(pkgDir);
    }

    private final CdnUrlDownloadTransport downloader = new CdnUrlDownloadTransport();

    /**
     * Uptime deadline in milliseconds. It is 0 until start runs, so isAvailable rejects every
     * command before the demo is launched.
     */
    private long suspendUntil = 0;

    /**
     * The path passed to load, which is handed to the sync and CDN handlers on each dispatch.
     */
    private String filePath = null;

    /**
     * Returns false without downloading anything when no file exists at path. Otherwise it stores
     * the path, starts prepare, and returns true before any download finishes.
     */
    public boolean load(String path) {
        if (!FileUtil.isFileExist(path)) {
            return false;
        }

        filePath = path;

        prepare();

        return true;
    }

    private void prepare() {
        for (int i = 0; i < cmdUrls.size(); i++) {
            final int cmdId = cmdUrls.keyAt(i);
            downloadCmd(cmdId);
        }
    }

    // 可以单独下载.
    private void downloadCmd(final int cmdId) {
        // Removing readyCallback before posting it again merges several pending triggers into a
        // single ready check.
        if (isCmdCached(cmdId)) {
            TaskExecutor.removeCallbacks(readyCallback);
            TaskExecutor.postDelayed(readyCallback, 0);

        } else {
            TaskExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    final String url = cmdUrls.get(cmdId);
                    final String filename = pkgDir + cmdId;
                    downloader.httpDownload(url, filename,
                            2, new HttpDownloadCallback() {
                                // A failed download schedules nothing, so ready keeps waiting
                                // until a later load tries again.
                                @Override
                                public void onError(int code) {
                                }

                                @Override
                                public void onSuccess(String filePath, String tempFileName) {
                                    TaskExecutor.removeCallbacks(readyCallback);
                                    TaskExecutor.postDelayed(readyCallback, 0);
                                }
                            });
                }
            });
        }
    }

    /**
     * A missing or zero-size file counts as not cached.
     */
    private boolean isCmdCached(int cmd) {
        return FileUtil.getFileSize(pkgDir + cmd) > 0;
    }

    private Runnable readyCallback = new Runnable() {
        @Override
        public void run() {
            ready();
        }
    };

    /**
     * Returns at the first missing file. Example: with 1151 and 1122 on disk but 1139 still
     * downloading, nothing happens until the 1139 download posts readyCallback again.
     */
    private void ready() {
        for (int i = 0; i < cmdUrls.size(); i++) {
            final int cmd = cmdUrls.keyAt(i);
            if (!isCmdCached(cmd)) {
                return;
            }
        }

        // Waits for the startup event, then cleans the demo's state, and launches only when the
        // clean completes. A clean error stops the launch.
        MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
            @Override
            public void onStartupDone() {
                AppBrandLauncher.clean(AppBrandPreInstall.WXBIZ_DEMO.username,
                        AppBrandPreInstall.WXBIZ_DEMO.appid,
                        AppBrandPreInstall.WXBIZ_DEMO.versionType,
                        new AppBrandLauncher.FutureCallback() {
                            @Override
                            public void onError(int errCode, String errMsg) {

                            }

                            @Override
                            public void onComplete() {
                                start();
                            }
                        });
            }
        });
    }

    private void start() {

        // Example: at uptime 10000 the window ends at 13000, and two successful dispatches push it
        // to 14000.
        suspendUntil = SystemClock.uptimeMillis() + 3 * 1000;
        final AppBrandPreInstall demo = AppBrandPreInstall.WXBIZ_DEMO;
        AppBrandLauncher.launch(AppUtils.appContext, demo, IdKey_78503230.FromScene.DEBUG);
    }

    @Override
    public int dispatch(CommReqResp cmd, IOnGYNetEnd observer) {

        if (!isAvailable(cmd.getType())) {
            return -1;
        }

        final NetSceneBase handler = handlers.get(cmd.getType());
        if (handler != null) {
            if (handler instanceof NetSceneWxaAttrSyncVersion) {
                ((NetSceneWxaAttrSyncVersion) handler).setPath(filePath);
            } else if (handler instanceof NetSceneGetWxaAppCdnUrl) {
                ((NetSceneGetWxaAppCdnUrl) handler).setPath(filePath);
            }
            observer = handler.wrapCallback(cmd, observer);
        }

        // A result above 0 extends the window by 500 ms, so a chain of cached replies keeps it
        // open.
        int cmdId = super.dispatch(cmd, observer);
        if (cmdId > 0) {
            suspendUntil += 500;
        }
        return cmdId;
    }

    @Override
    protected boolean isAvailable(int cmdId) {
        // The comparison is strict, so a command arriving at exactly suspendUntil is still
        // accepted if its file is cached.
        if (SystemClock.uptimeMillis() > suspendUntil) {
            return false;
        }

        return isCmdCached(cmdId);
    }
}
