/*
 * Asynchronous call that reports the NFC state without starting anything: it runs the base class
 * check and returns the resulting code to the mini-program.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension.nfc;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LogUtil;

public class JsApiGetNFCReaderState extends JsApiAppBrandNFCReaderBase {
    public final static String NAME = "qy__getNFCReaderState";
    private static final String TAG = "MicroMsg.JsApiGetNFCReaderState";
    public final static int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetNFCReaderState.class);

    @Override
    public void invoke(final AppBrandService appBrandService, JSONObject jsonObject, final int callbackId) {
        checkIsSupportNFC(new CheckIsSupportNFCResultCallback() {
            @Override
            public void onResult(int errCode, String errMsg) {
                LogUtil.info(TAG, "checkIsSupportNFC()-->onResult:", errCode, errMsg);
                Map<String, Object> resultMap = new HashMap<String, Object>();
                // errCode is included on both paths so the caller can tell 13000 from 13001; for
                // example, a device with NFC switched off yields "fail support NFC, but NFC IS
                // CLOSED" with errCode 13001.
                resultMap.put("errCode", errCode);
                if (errCode == 0) {
                    appBrandService.callback(callbackId, makeReturnJson("ok", resultMap));
                } else {
                    appBrandService.callback(callbackId, makeReturnJson(("fail " + errMsg), resultMap));
                }

            }
        });
    }
}
