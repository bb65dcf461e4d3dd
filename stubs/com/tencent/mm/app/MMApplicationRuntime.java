package com.tencent.mm.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.kernel.MMKernel;
import com.tencent.mm.plugin.appbrand.launching.AppBrandLaunchProxyUI;
import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;
import com.tencent.mm.plugin.appbrand.service.IWeAppLauncher;
import com.tencent.mm.plugin.appbrand.widget.recentview.IAppBrandRecentViewService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-program runtime host: the host's startup. The host starts itself on the
 * main thread the first time someone listens; each listener hears onStartupDone once, at once
 * when the startup is over. An exception in a listener goes to its onException.
 */
public final class MMApplicationRuntime {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<StartupEvent> waiting = new ArrayList<>();
    private static boolean started;
    private static boolean starting;

    public abstract static class StartupEvent {
        protected void onStartupDone() {
        }

        protected void onException(Throwable ex) {
        }

        final void fire() {
            try {
                onStartupDone();
            } catch (Throwable ex) {
                onException(ex);
            }
        }
    }

    private MMApplicationRuntime() {
    }

    public static void listenOn(StartupEvent event) {
        synchronized (MMApplicationRuntime.class) {
            if (!started) {
                waiting.add(event);
                if (!starting) {
                    starting = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startUp();
                        }
                    });
                }
                return;
            }
        }
        event.fire();
    }

    private static void startUp() {
        registerHostServices();
        List<StartupEvent> events;
        synchronized (MMApplicationRuntime.class) {
            started = true;
            events = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (StartupEvent event : events) {
            event.fire();
        }
    }

    /** The host's own services that the app's views call through MMKernel. */
    private static void registerHostServices() {
        MMKernel.registerService(IWeAppLauncher.class, new IWeAppLauncher() {
            @Override
            public boolean launchCommon(Context context, String username, String appId, int versionType, int version, String path, AppBrandStatObject stat) {
                return AppBrandLaunchProxyUI.start(context, username, appId, path, versionType, version, stat, null, null);
            }
        });
        MMKernel.registerService(IAppBrandRecentViewService.class, new IAppBrandRecentViewService() {
            @Override
            public void backToMainUI(Context context, boolean closeMiniProgram, boolean animate, boolean clearTop) {
                if (closeMiniProgram && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /** Forgets the startup and its listeners, as a new process starts the host again. */
    public static synchronized void reset() {
        started = false;
        starting = false;
        waiting.clear();
    }

    public static synchronized boolean isStartUp() {
        return started;
    }

    /** The process the host runs in. */
    public static MMKernel.Processes process() {
        return MMKernel.process();
    }
}
