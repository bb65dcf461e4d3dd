package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ExtensionJsApi;
import unnamed.LogUtil;

public class JsApiWwLog extends AppBrandSyncJsApiCompat implements ExtensionJsApi {
    private static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiWwLog.class);
    private static final String NAME = "qy__wwLog";
    private static HashMap<String, Integer> lvStr2int = new HashMap();

    static {
        lvStr2int.put("LEVEL_VERBOSE", Integer.valueOf(0));
        lvStr2int.put("LEVEL_DEBUG", Integer.valueOf(1));
        lvStr2int.put("LEVEL_INFO", Integer.valueOf(2));
        lvStr2int.put("LEVEL_WARN", Integer.valueOf(3));
        lvStr2int.put("LEVEL_ERROR", Integer.valueOf(4));
    }

    @Override
    public String invoke(AppBrandService appBrandService, JSONObject jSONObject) {
        return invoke(appBrandService.getAppId(), jSONObject);
    }

    private String invoke(String appid, JSONObject jSONObject) {
        String makeReturnJson;
        try {
            Integer num = lvStr2int.get(jSONObject.optString("level"));
            if (num == null) {
                num = Integer.valueOf(1);
            }
            String optString = jSONObject.optString("message");
            String str = "jsapi.wwlog app@" + appid;
            switch (num.intValue()) {
                case 0:
                    LogUtil.verbose(str, optString);
                    break;
                case 1:
                    LogUtil.debug(str, optString);
                    break;
                case 2:
                    LogUtil.info(str, optString);
                    break;
                case 3:
                    LogUtil.warn(str, optString);
                    break;
                case 4:
                    LogUtil.error(str, optString);
                    break;
                default:
                    break;
            }
            makeReturnJson = makeReturnJson("ok");
        } catch (Exception e) {
            makeReturnJson = makeReturnJson("fail");
        }
        return makeReturnJson;
    }

    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"level\", \"message\"]}]}";
    }
}
