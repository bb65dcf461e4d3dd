package com.tencent.mm.plugin.appbrand.jsapi.live;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;

import org.json.JSONObject;

/**
 * Stand-in for the live-stream pusher (a camera and streaming engine that is not rebuilt): a page
 * can't insert one, so it answers "fail:not supported".
 */
public class JsApiInsertLivePusherWrapper extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiInsertLivePusherWrapper.class);
    public static final String NAME = "insertLivePusher";

    @Override
    public void invoke(AppBrandService service, JSONObject data, int callbackId) {
        service.callback(callbackId, makeReturnJson("fail:not supported"));
    }
}
