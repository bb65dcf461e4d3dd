package com.tencent.mm.plugin.appbrand.widget.recentview;

import android.content.Context;

/**
 * Stand-in for the mini-program runtime host: leaves the mini program screens for the app's main
 * screen. The host registers it with MMKernel when it starts.
 */
public interface IAppBrandRecentViewService {
    void backToMainUI(Context context, boolean closeMiniProgram, boolean animate, boolean clearTop);
}
