package com.tencent.mm.plugin.appbrand.ipc;

import android.os.Bundle;

import com.tencent.mm.ui.MMActivity;

/**
 * Stand-in for the mini-program runtime host: the screen of the main process that a JS API's
 * proxy task runs in when its caller is no activity.
 */
public class AppBrandProxyUI extends MMActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBrandIPCProxyUILauncher.Pending entry = AppBrandIPCProxyUILauncher.take(
                getIntent().getIntExtra(AppBrandIPCProxyUILauncher.EXTRA_ID, 0));
        if (entry == null) {
            finish();
            return;
        }
        AppBrandIPCProxyUILauncher.run(this, entry, true);
    }
}
