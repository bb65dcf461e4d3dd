package com.tencent.mm.ipcinvoker;

/**
 * Stand-in for the host's cross-process invoker: takes the answer of an asynchronous task.
 */
public interface IPCInvokeCallback<R> {
    void onCallback(R result);
}
