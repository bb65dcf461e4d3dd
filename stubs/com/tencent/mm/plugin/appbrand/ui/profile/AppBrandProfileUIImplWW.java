package com.tencent.mm.plugin.appbrand.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.luggage.sdk.config.AppBrandInitConfigLU;
import com.tencent.mm.ui.MMActivity;

import unnamed.AppBrandInitConfigStore;

/**
 * Stand-in for the mini-program runtime host: the profile screen of a mini program. Without the
 * host's renderer it shows the mini program's name and ids as text.
 */
public class AppBrandProfileUIImplWW extends MMActivity {
    private static final String EXTRA_USERNAME = "profile_username";
    private static final String EXTRA_APPID = "profile_appid";
    private static final String EXTRA_SCENE = "profile_scene";

    public static void show(Activity context, String username, String appId, int scene, String sceneNote, boolean fromOpenSdk, Bundle statExtras, Bundle extras) {
        Intent intent = new Intent(context, AppBrandProfileUIImplWW.class);
        intent.putExtra(EXTRA_USERNAME, username);
        intent.putExtra(EXTRA_APPID, appId);
        intent.putExtra(EXTRA_SCENE, scene);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = getIntent().getStringExtra(EXTRA_USERNAME);
        String appId = getIntent().getStringExtra(EXTRA_APPID);
        AppBrandInitConfigLU config = AppBrandInitConfigStore.instance().obtainByAppId(appId != null ? appId : username);
        TextView text = new TextView(this);
        text.setText((config != null ? config.brandName : username) + "\n" + (appId == null ? "" : appId));
        if (config != null) {
            AppBrandInitConfigStore.instance().recycle(username, config);
        }
        setContentView(text);
    }
}
