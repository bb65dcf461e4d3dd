package com.tencent.mm.ipcinvoker;

import java.lang.reflect.Constructor;

import unnamed.LogUtil;

/**
 * Stand-in for the host's cross-process invoker: runs a task class "in" a named process. The app
 * runs as one process here, so the task runs in this one; a task that can't be made gives null.
 */
public final class IPCInvoker {
    private static final String TAG = "IPCInvoker";

    private IPCInvoker() {
    }

    private static <T> T newTask(Class<T> taskClass) throws Exception {
        Constructor<T> constructor = taskClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T, R> R invokeSync(String process, T data, Class<? extends IPCSyncInvokeTask<T, R>> taskClass) {
        try {
            return newTask(taskClass).invoke(data);
        } catch (Exception e) {
            LogUtil.warn(TAG, "invokeSync err:", process, e);
            return null;
        }
    }

    public static <T, R> boolean invokeAsync(String process, T data, Class<? extends IPCAsyncInvokeTask<T, R>> taskClass, IPCInvokeCallback<R> callback) {
        try {
            newTask(taskClass).invoke(data, callback);
            return true;
        } catch (Exception e) {
            LogUtil.warn(TAG, "invokeAsync err:", process, e);
            return false;
        }
    }
}
