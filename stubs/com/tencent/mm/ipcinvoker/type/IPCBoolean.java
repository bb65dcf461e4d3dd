package com.tencent.mm.ipcinvoker.type;

/**
 * Stand-in for the host's cross-process invoker: a flag carried to or from a task.
 */
public class IPCBoolean {
    public boolean value;

    public IPCBoolean(boolean value) {
        this.value = value;
    }
}
