/*
 * Ends NFC reading for the calling mini program: the reader kept under its appId is dropped and,
 * when one was there, its page activity's foreground dispatch is switched off.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension.nfc;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Stops the mini program's NFC reader.
 */
public class JsApiStopNFCReader extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiStopNFCReader.class);
    public static final String NAME = "qy__stopNFCReader";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        // The answer is "ok" whether or not a reader was registered for this appId.
        NFCReaderHelperManager.stopNFCReader(service.getAppId());
        return makeReturnJson("ok");
    }
}
