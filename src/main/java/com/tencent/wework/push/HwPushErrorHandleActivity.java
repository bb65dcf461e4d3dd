package com.tencent.wework.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.api.HuaweiApiAvailability;

import unnamed.AppUtils;
import unnamed.Logger;

/**
 * Opens over the app when Huawei push fails to connect, so that Huawei Mobile Services can ask the
 * user to resolve the error (install or update the services). It has no view of its own: it hands
 * the error on and closes.
 */
public class HwPushErrorHandleActivity extends Activity {
    private static final String EXTRA_ERROR_CODE = "extra_error_code";

    public static Intent createIntent(int errorCode) {
        Intent intent = new Intent(AppUtils.appContext, HwPushErrorHandleActivity.class);
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int errorCode = getIntent().getIntExtra(EXTRA_ERROR_CODE, 0);
        boolean resolvable = HuaweiApiAvailability.getInstance().isUserResolvableError(errorCode);
        Logger.d("HwPushErrorHandleActivity", "errorCode", errorCode, "resolvable", resolvable);
        finish();
    }
}
