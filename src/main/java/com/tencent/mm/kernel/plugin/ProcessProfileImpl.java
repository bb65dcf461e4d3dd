package com.tencent.mm.kernel.plugin;

/**
 * The process this code runs in, by name: the main process carries the package name, the others
 * add ":name" to it.
 */
public class ProcessProfileImpl {
    private final String processName;

    public ProcessProfileImpl(String processName) {
        this.processName = processName;
    }

    public String getProcessName() {
        return processName;
    }
}
