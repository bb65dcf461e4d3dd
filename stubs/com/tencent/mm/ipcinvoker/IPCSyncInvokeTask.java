package com.tencent.mm.ipcinvoker;

/**
 * Stand-in for the host's cross-process invoker: a task that answers at once.
 */
public interface IPCSyncInvokeTask<T, R> {
    R invoke(T data);
}
