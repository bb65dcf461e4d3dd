package com.tencent.mm.plugin.appbrand.ui;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.AppBrandRuntimeContainer;
import com.tencent.mm.ui.MMActivity;

/**
 * Stand-in for the mini-program runtime host: the activity that shows running mini programs. Its
 * page renderer is not rebuilt; it holds the runtimes opened in it.
 */
public class AppBrandUI extends MMActivity {
    private final AppBrandRuntimeContainer mRuntimeContainer = new AppBrandRuntimeContainer();

    /** Shows runtime in this activity, on top of the ones before. */
    public void showRuntime(AppBrandRuntime runtime) {
        mRuntimeContainer.add(runtime);
    }
}
