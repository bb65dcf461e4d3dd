package com.tencent.mm.plugin.appbrand.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.plugin.appbrand.app.AppBrandUsageStorage;
import com.tencent.mm.plugin.appbrand.app.SubCoreAppBrand;
import com.tencent.mm.plugin.appbrand.ui.recents.AppBrandLauncherRecentsListPlugin;
import com.tencent.mm.ui.MMActivity;

/**
 * Stand-in for the mini-program runtime host: the screen of the recently used mini programs.
 * Without the host's renderer it lists them as text, newest first, leaving out those that the
 * app's hooks hide.
 */
public class AppBrandLauncherUI extends MMActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder list = new StringBuilder();
        for (AppBrandUsageStorage.Usage usage : SubCoreAppBrand.getUsageStorage().getUsages()) {
            AppBrandLauncherRecentsListPlugin.Hooks hooks = AppBrandLauncherRecentsListPlugin.hooks;
            if (hooks == null || hooks.isShown(usage.username, usage.appId)) {
                list.append(usage.username == null ? usage.appId : usage.username).append('\n');
            }
        }
        TextView text = new TextView(this);
        text.setText(list.toString().trim());
        setContentView(text);
    }
}
