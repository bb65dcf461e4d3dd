package com.tencent.mm.ipcinvoker.type;

/**
 * Stand-in for the host's cross-process invoker: no value.
 */
public class IPCVoid {
}
