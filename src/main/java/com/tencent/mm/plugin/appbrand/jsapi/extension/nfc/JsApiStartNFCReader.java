/*
 * Starts the NFC reader for the calling mini-program and ties it to that app's lifecycle. invoke
 * records the app id and runs the base NFC check. On success it starts the reader, registers the
 * lifecycle listener and activity interceptor, then reports ok. On failure it reports the code,
 * first showing an open-NFC dialog when NFC is present but off. The listener and interceptor read
 * the shared mAppid and mHasPause fields, so they act on the app id from the most recent invoke.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension.nfc;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.AppBrandLifeCycle;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.TaskExecutor;

public class JsApiStartNFCReader extends JsApiAppBrandNFCReaderBase {
    public final static String NAME = "qy__startNFCReader";
    private static final String TAG = "MicroMsg.JsApiStartNFCReader";
    public final static int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiStartNFCReader.class);
    private String mAppid;

    AppBrandLifeCycle.Listener mLifeCycleListener = new AppBrandLifeCycle.Listener() {
        @Override
        public void onResume() {
            LogUtil.info(TAG, "onResume()", mAppid);
            // Clearing the flag cancels the effect of any delayed stop scheduled by an earlier
            // onPause that has not run yet.
            mHasPause = false;
            NFCReaderHelperManager.onResume(mAppid);
        }

        @Override
        public void onPause(AppBrandLifeCycle.PauseType type) {
            super.onPause(type);
            LogUtil.info(TAG, "onPause()", mAppid);
            mHasPause = true;
            NFCReaderHelperManager.onPause(mAppid);

            // The stop waits 2000 ms and then re-checks mHasPause, so a pause followed by a resume
            // within two seconds leaves the reader running; otherwise the page is sent a message
            // with messageType 2 and the reader is stopped.
            TaskExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mHasPause) {
                        Map<String, Object> resultMap = new HashMap<String, Object>();
                        resultMap.put("messageType", 2);
                        NFCReaderHelperManager.dispatchJsEventOnNFCReadMessage(mAppid, resultMap);
                        NFCReaderHelperManager.stopNFCReader(mAppid);
                    }
                }
            }, 2000);

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            LogUtil.info(TAG, "onDestroy()", mAppid);
            // Stops at once, without the grace period used on pause.
            NFCReaderHelperManager.stopNFCReader(mAppid);
        }
    };
    private boolean mHasPause = false;

    AppBrandLifeCycle.ActivityEventInterceptor mActivityEventInterceptor = new AppBrandLifeCycle.ActivityEventInterceptor() {
        @Override
        public boolean onNewIntent(Intent intent) {
            // New intents are forwarded to the reader's dispatcher, and true is returned whatever
            // the dispatch result, which is only logged.
            boolean result = NFCReaderHelperManager.dispatchJsEventOnNFCReadMessage(mAppid, intent);
            LogUtil.info(TAG, "onNewIntent()", mAppid, result);
            return true;
        }
    };

    @Override
    public void invoke(final AppBrandService appBrandService, JSONObject jsonObject, final int callbackId) {
        mAppid = appBrandService.getAppId();
        LogUtil.info(TAG, "start", callbackId, mAppid);

        checkIsSupportNFC(new CheckIsSupportNFCResultCallback() {
            @Override
            public void onResult(int errCode, String errMsg) {
                LogUtil.info(TAG, "checkIsSupportNFC()-->onResult:", errCode, errMsg);
                Map<String, Object> resultMap = new HashMap<String, Object>();
                resultMap.put("errCode", errCode);
                if (errCode == 0) {
                    //start reader
                    handleStartNFC(appBrandService, callbackId);
                    // handleStartNFC runs before the ok callback, so the reader and lifecycle
                    // hooks are in place by the time the mini-program sees success.
                    appBrandService.callback(callbackId, makeReturnJson("ok", resultMap));
                } else {
                    if(errCode == 13001) {
                        NFCReaderHelperManager.showOpenNFCDialog(appBrandService.getPageContext());
                    }
                    appBrandService.callback(callbackId, makeReturnJson(("fail " + errMsg), resultMap));
                }
            }
        });

    }

    private void handleStartNFC(AppBrandService appBrandService, int callbackId) {
        LogUtil.info(TAG, "handleStartNFC()", callbackId);

        initNFC(appBrandService, callbackId);

        //生命周期管理 AppBrandLifeCycle.Listener
        AppBrandLifeCycle.addListener(appBrandService.getAppId(), mLifeCycleListener);
        AppBrandLifeCycle.addActivityInterceptor(appBrandService.getAppId(), mActivityEventInterceptor);

    }

    private void initNFC(AppBrandService appBrandService, int callbackId) {
        NFCReaderHelperManager.startNFCReader(appBrandService);
    }

}
