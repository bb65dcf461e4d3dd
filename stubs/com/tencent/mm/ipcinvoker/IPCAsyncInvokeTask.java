package com.tencent.mm.ipcinvoker;

/**
 * Stand-in for the host's cross-process invoker: a task that answers through its callback.
 */
public interface IPCAsyncInvokeTask<T, R> {
    void invoke(T data, IPCInvokeCallback<R> callback);
}
