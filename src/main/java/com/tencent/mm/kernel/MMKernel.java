package com.tencent.mm.kernel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.mm.kernel.plugin.ProcessProfileImpl;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mini program runtime's kernel: the signed-in account, the services the plugins register,
 * the config storage, the network state, the worker thread and the current process.
 */
public final class MMKernel {
    private static final String TAG = "MicroMsg.MMKernel";

    private static final CoreKernel KERNEL = new CoreKernel();
    private static final CoreStorage STORAGE = new CoreStorage();
    private static final NetSceneQueue NET_SCENE_QUEUE = new NetSceneQueue();
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<Class<?>, Object>();
    private static WorkerThread workerThread;
    private static Processes processes;

    private MMKernel() {
    }

    public static CoreKernel kernel() {
        return KERNEL;
    }

    public static CoreStorage storage() {
        return STORAGE;
    }

    public static NetSceneQueue getNetSceneQueue() {
        return NET_SCENE_QUEUE;
    }

    public static synchronized WorkerThread getWorkerThread() {
        if (workerThread == null) {
            workerThread = new WorkerThread();
        }
        return workerThread;
    }

    public static synchronized Processes process() {
        if (processes == null) {
            processes = new Processes();
        }
        return processes;
    }

    /** Makes impl the service that service(cls) answers with. */
    public static <T> void registerService(Class<T> cls, T impl) {
        SERVICES.put(cls, impl);
    }

    /** The service registered for cls, or null when none is. */
    public static <T> T service(Class<T> cls) {
        return cls.cast(SERVICES.get(cls));
    }

    /**
     * The account the runtime works for. It keeps no state of its own: the app's account
     * manager holds the account, this only hears of the change.
     */
    public static final class CoreKernel {
        public void loginAccount(int uin) {
            Log.i(TAG, "loginAccount %d", uin);
        }

        public void logoutAccount(String reason) {
            Log.i(TAG, "logoutAccount %s", reason);
        }
    }

    public static final class CoreStorage {
        private final ConfigStorage configStorage = new ConfigStorage();

        public ConfigStorage getConfigStg() {
            return configStorage;
        }
    }

    /**
     * The runtime's settings by id. Nothing in this app writes one, so each reads its default.
     */
    public static final class ConfigStorage {
        public Object get(int id, Object def) {
            return def;
        }
    }

    /**
     * The network state as the runtime counts it.
     */
    public static final class NetSceneQueue {
        public static final int NETWORK_UNAVAILABLE = 0;
        public static final int NETWORK_MOBILE = 4;
        public static final int NETWORK_WIFI = 6;

        @SuppressWarnings("deprecation")
        public int getNetworkStatus() {
            ConnectivityManager cm = (ConnectivityManager) MMApplicationContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_UNAVAILABLE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
        }
    }

    /**
     * One background thread for the runtime's work.
     */
    public static final class WorkerThread {
        private final Handler handler;

        WorkerThread() {
            HandlerThread thread = new HandlerThread("MMKernel.worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public void postToWorker(Runnable r) {
            handler.post(r);
        }
    }

    public static final class Processes {
        private final ProcessProfileImpl current;

        Processes() {
            String name = android.app.Application.getProcessName();
            current = new ProcessProfileImpl(name == null ? MMApplicationContext.getPackageName() : name);
        }

        public ProcessProfileImpl current() {
            return current;
        }
    }
}
