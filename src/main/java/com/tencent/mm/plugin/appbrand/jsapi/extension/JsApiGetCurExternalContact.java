package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The external contact that the mini program was opened for, as the launch stored it under the
 * appId: its vid, open id and whether it is marked. Fails when the launch stored none.
 */
public class JsApiGetCurExternalContact extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetCurExternalContact.class);
    public static final String NAME = "qy__getCurExternalContact";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        String appId = service.getAppId();
        MMKV kv = MMKV.A("InterProcessKV", 2);
        long vid = kv.getLong("key_applet_cur_external_vid" + appId, 0);
        if (vid == 0) {
            return makeReturnJson("fail: no external contact");
        }
        Map<String, Object> ret = new HashMap<>();
        ret.put("userId", String.valueOf(vid));
        ret.put("openId", kv.getString("key_applet_cur_external_open_id" + appId, ""));
        ret.put("isMark", kv.getBoolean("key_applet_cur_external_is_mark" + appId, false));
        return makeReturnJson("ok", ret);
    }
}
