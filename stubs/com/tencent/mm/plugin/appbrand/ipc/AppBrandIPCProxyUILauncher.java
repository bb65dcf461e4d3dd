package com.tencent.mm.plugin.appbrand.ipc;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.tencent.mm.ui.MMActivity;

import java.lang.reflect.Constructor;

import unnamed.AppUtils;
import unnamed.LogUtil;

/**
 * Stand-in for the mini-program runtime host: runs a JS API's proxy task in a screen of the main
 * process. From an MMActivity the task runs in that activity; otherwise AppBrandProxyUI is
 * started for it. The result reaches the receiver once.
 */
public final class AppBrandIPCProxyUILauncher {
    private static final String TAG = "AppBrandIPCProxyUILauncher";
    static final String EXTRA_ID = "proxy_task_id";
    private static final SparseArray<Pending> pending = new SparseArray<>();
    private static int nextId = 1;

    static final class Pending {
        final AppBrandProxyUIProcessTask.ProcessRequest request;
        final AppBrandProxyUIProcessTask.IProcessResultReceiver receiver;

        Pending(AppBrandProxyUIProcessTask.ProcessRequest request, AppBrandProxyUIProcessTask.IProcessResultReceiver receiver) {
            this.request = request;
            this.receiver = receiver;
        }
    }

    private AppBrandIPCProxyUILauncher() {
    }

    public static <R extends AppBrandProxyUIProcessTask.ProcessResult> void startLogicProxyInAppBrand(
            Context context, AppBrandProxyUIProcessTask.ProcessRequest request,
            AppBrandProxyUIProcessTask.IProcessResultReceiver<R> receiver) {
        Pending entry = new Pending(request, receiver);
        if (context instanceof MMActivity) {
            run((MMActivity) context, entry, false);
            return;
        }
        int id;
        synchronized (pending) {
            id = nextId++;
            pending.put(id, entry);
        }
        Intent intent = new Intent(context == null ? AppUtils.appContext : context, AppBrandProxyUI.class);
        intent.putExtra(EXTRA_ID, id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (context == null ? AppUtils.appContext : context).startActivity(intent);
    }

    static Pending take(int id) {
        synchronized (pending) {
            Pending entry = pending.get(id);
            pending.remove(id);
            return entry;
        }
    }

    @SuppressWarnings("unchecked")
    static void run(final MMActivity activity, final Pending entry, final boolean finishAfter) {
        try {
            Constructor<? extends AppBrandProxyUIProcessTask> constructor = entry.request.getTaskClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            AppBrandProxyUIProcessTask task = constructor.newInstance();
            task.attach(activity, new AppBrandProxyUIProcessTask.FinishListener() {
                @Override
                public void onFinish(AppBrandProxyUIProcessTask.ProcessResult result) {
                    if (entry.receiver != null) {
                        entry.receiver.onReceiveResult(result);
                    }
                    if (finishAfter && entry.request.oneShotForeground()) {
                        activity.finish();
                    }
                }
            });
            task.handleRequest(entry.request);
        } catch (Exception e) {
            LogUtil.warn(TAG, "run task err:", e);
            if (entry.receiver != null) {
                entry.receiver.onReceiveResult(null);
            }
            if (finishAfter) {
                activity.finish();
            }
        }
    }
}
