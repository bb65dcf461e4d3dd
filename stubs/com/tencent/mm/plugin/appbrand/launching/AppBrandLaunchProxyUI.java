package com.tencent.mm.plugin.appbrand.launching;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.mm.modelappbrand.LaunchParamsOptional;
import com.tencent.mm.plugin.appbrand.app.SubCoreAppBrand;
import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;
import com.tencent.mm.plugin.appbrand.ui.AppBrandUI;
import com.tencent.mm.ui.MMActivity;

import unnamed.AppBrandInitConfigStore;
import unnamed.StringUtil3;

/**
 * Stand-in for the mini-program runtime host: the screen a launch passes through. It keeps the
 * mini program's launch config, notes it as used, and opens AppBrandUI for it.
 */
public class AppBrandLaunchProxyUI extends MMActivity {
    static final String EXTRA_SCENE = "appbrand_launch_scene";

    /** Returns false when neither username nor appId names a mini program. */
    public static boolean start(Context context, String username, String appId, String path, int versionType, int version,
                                AppBrandStatObject stat, Bundle extras, LaunchParamsOptional launchParams) {
        if (context == null || (StringUtil3.isEmpty(username) && StringUtil3.isEmpty(appId))) {
            return false;
        }
        AppBrandInitConfigLU config = new AppBrandInitConfigLU();
        config.appId = appId;
        config.username = username;
        config.brandName = StringUtil3.isEmpty(username) ? appId : username;
        config.debugType = versionType;
        config.launchParams = launchParams;
        AppBrandInitConfigStore.instance().put(config);
        SubCoreAppBrand.getUsageStorage().addUsage(username, appId, versionType);

        Intent intent = new Intent(context, AppBrandLaunchProxyUI.class);
        intent.putExtra(AppBrandUI.EXTRA_ID, StringUtil3.isEmpty(appId) ? username : appId);
        intent.putExtra(AppBrandUI.EXTRA_PATH, path);
        intent.putExtra(EXTRA_SCENE, stat == null ? 0 : stat.scene);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getIntent());
        intent.setClass(this, AppBrandUI.class);
        startActivity(intent);
        finish();
    }
}
