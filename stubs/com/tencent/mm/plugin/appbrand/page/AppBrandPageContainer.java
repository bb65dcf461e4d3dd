package com.tencent.mm.plugin.appbrand.page;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;

import java.util.LinkedList;

/**
 * Stand-in for the mini-program runtime host (its page renderer is not rebuilt): the stack of
 * open pages of a runtime.
 */
public class AppBrandPageContainer {
    private final AppBrandRuntime runtime;
    private final LinkedList<AppBrandPage> pages = new LinkedList<>();

    public AppBrandPageContainer(AppBrandRuntime runtime) {
        this.runtime = runtime;
    }

    /** Opens a page for url on top of the stack. */
    public AppBrandPage navigateTo(String url) {
        AppBrandPage page = new AppBrandPage(new AppBrandPageView(runtime, pages.size() + 1, url));
        pages.addLast(page);
        AppBrandPageLifecycleCallbacks callbacks = AppBrandPageLifecycleCallbacks.AppBrandPageLifecycleHooks.globalPageLifecycleCallbacks;
        if (callbacks != null) {
            callbacks.onPageShown(page);
        }
        return page;
    }

    public AppBrandPage getCurrentPage() {
        return pages.isEmpty() ? null : pages.getLast();
    }
}
