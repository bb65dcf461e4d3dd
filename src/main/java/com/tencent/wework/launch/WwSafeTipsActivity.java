package com.tencent.wework.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppUtils;
import unnamed.GlobalEventHelper;

/**
 * Started when the app leaves the foreground in a way that nothing accounts for (no home, back,
 * recent apps or screen lock): a see-through screen that tells the user the app now runs in the
 * background, then closes. The activity tracker leaves it out of the app's own screens.
 */
public class WwSafeTipsActivity extends Activity {

    public static Intent createIntent() {
        Intent intent = new Intent(AppUtils.appContext, WwSafeTipsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalEventHelper.showSafeTips();
        finish();
    }
}
