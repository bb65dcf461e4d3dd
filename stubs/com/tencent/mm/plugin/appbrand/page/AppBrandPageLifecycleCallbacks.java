package com.tencent.mm.plugin.appbrand.page;

/**
 * Stand-in for the mini-program runtime host: hears each page that the host shows. The app
 * installs its callbacks in AppBrandPageLifecycleHooks.
 */
public interface AppBrandPageLifecycleCallbacks {
    void onPageShown(AppBrandPage page);

    final class AppBrandPageLifecycleHooks {
        public static AppBrandPageLifecycleCallbacks globalPageLifecycleCallbacks;

        private AppBrandPageLifecycleHooks() {
        }
    }
}
