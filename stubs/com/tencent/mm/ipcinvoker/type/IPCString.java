package com.tencent.mm.ipcinvoker.type;

/**
 * Stand-in for the host's cross-process invoker: a string carried to or from a task.
 */
public class IPCString {
    public String value;

    public IPCString(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
