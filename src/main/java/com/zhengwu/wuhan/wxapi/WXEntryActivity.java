package com.zhengwu.wuhan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import unnamed.Logger;

/**
 * The page WeChat returns to after a share the app started: it records the share's result for
 * the page that started it, which reads it on resume, and closes at once.
 * shareResult: -1 nothing pending, -2 a share is under way, 0 shared, 1 failed or cancelled.
 */
public class WXEntryActivity extends Activity {
    private static final String TAG = "WXEntryActivity";
    /** WeChat's error code of the response this page is started with. */
    public static final String EXTRA_ERR_CODE = "extra_err_code";

    public static int shareResult = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        finish();
    }

    private void handleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return;
        }
        int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        Logger.w(TAG, "onResp errCode=", errCode, " pending=", shareResult);
        shareResult = errCode == BaseResp.ErrCode.ERR_OK ? 0 : 1;
    }
}
