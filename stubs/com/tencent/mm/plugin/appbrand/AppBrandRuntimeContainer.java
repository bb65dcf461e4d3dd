package com.tencent.mm.plugin.appbrand;

import java.util.LinkedList;

/**
 * Stand-in for the mini-program runtime host: the runtimes that one host activity shows; the
 * last one opened is the active one.
 */
public class AppBrandRuntimeContainer {
    private final LinkedList<AppBrandRuntime> runtimes = new LinkedList<>();

    public void add(AppBrandRuntime runtime) {
        runtimes.remove(runtime);
        runtimes.addLast(runtime);
    }

    public void remove(AppBrandRuntime runtime) {
        runtimes.remove(runtime);
    }

    public AppBrandRuntime getActiveRuntime() {
        return runtimes.isEmpty() ? null : runtimes.getLast();
    }
}
