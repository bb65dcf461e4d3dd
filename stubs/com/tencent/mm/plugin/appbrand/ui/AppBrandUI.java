package com.tencent.mm.plugin.appbrand.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.mm.plugin.appbrand.AppBrandLifeCycle;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.AppBrandRuntimeContainer;
import com.tencent.mm.plugin.appbrand.config.AppBrandSysConfig;
import com.tencent.mm.ui.MMActivity;

import unnamed.AppBrandInitConfigStore;
import unnamed.AppUtils;

/**
 * Stand-in for the mini-program runtime host: the activity that shows running mini programs.
 * Its JS engine and page renderer are not rebuilt: it starts a runtime for the launched mini
 * program, opens its page (the path) and shows the mini program's name and page as text. The
 * launch is told on "topic_app_brand_launch": event 3 when it shows, 4 when the user leaves
 * before.
 */
public class AppBrandUI extends MMActivity {
    public static final String EXTRA_ID = "appbrand_launch_id";
    public static final String EXTRA_PATH = "appbrand_launch_path";
    private final AppBrandRuntimeContainer mRuntimeContainer = new AppBrandRuntimeContainer();
    private AppBrandRuntime runtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_ID);
        AppBrandInitConfigLU config = AppBrandInitConfigStore.instance().obtainByAppId(id);
        if (config == null) {
            finish();
            return;
        }
        AppBrandSysConfig sysConfig = new AppBrandSysConfig();
        sysConfig.appId = config.appId;
        sysConfig.brandName = config.brandName;
        runtime = new AppBrandRuntime(this, config, sysConfig);
        showRuntime(runtime);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        runtime.getPageContainer().navigateTo(path == null ? "" : path);
        TextView text = new TextView(this);
        text.setText(config.brandName + (path == null ? "" : "\n" + path));
        setContentView(text);
        AppUtils.getInstance().dispatchEvent("topic_app_brand_launch", 3, 0, 0, config);
    }

    /** Shows runtime in this activity, on top of the ones before. */
    public void showRuntime(AppBrandRuntime runtime) {
        mRuntimeContainer.add(runtime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (runtime != null) {
            AppBrandLifeCycle.onResume(runtime.getAppId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (runtime != null) {
            AppBrandLifeCycle.onPause(runtime.getAppId(), isFinishing() ? AppBrandLifeCycle.PauseType.CLOSE : AppBrandLifeCycle.PauseType.HIDE);
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        if (runtime != null) {
            AppBrandLifeCycle.onNewIntent(runtime.getAppId(), intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (runtime != null) {
            mRuntimeContainer.remove(runtime);
            runtime.finish();
        }
    }
}
