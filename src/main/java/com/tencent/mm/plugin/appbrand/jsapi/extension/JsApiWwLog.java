/*
 * Implements a synchronous JS API that writes a message from the app into the native log. The
 * level is chosen by name from a fixed table. The log tag includes the caller's app id, so entries
 * can be told apart by app. The result is ok after logging, or fail if an exception is thrown.
 */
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
    /**
     * Maps level names to numbers 0 to 4, matching the switch cases below. It is filled once in
     * the static block and only read afterwards.
     */
    private static HashMap<String, Integer> lvStr2int = new HashMap();

    static {
        lvStr2int.put("LEVEL_VERBOSE", Integer.valueOf(0));
        lvStr2int.put("LEVEL_DEBUG", Integer.valueOf(1));
        lvStr2int.put("LEVEL_INFO", Integer.valueOf(2));
        lvStr2int.put("LEVEL_WARN", Integer.valueOf(3));
        lvStr2int.put("LEVEL_ERROR", Integer.valueOf(4));
    }

    @Override
    public String invoke(AppBrandService appBrandService, JSONObject data) {
        // Delegates with only the app id, so the rest of the service is not used.
        return invoke(appBrandService.getAppId(), data);
    }

    private String invoke(String appid, JSONObject data) {
        String result;
        try {
            Integer level = lvStr2int.get(data.optString("level"));
            // A missing or unknown level name falls back to 1 (debug). For example, "LEVEL_WARN"
            // gives 3 and goes to warn, while "warn" is not a key and is logged at debug.
            if (level == null) {
                level = Integer.valueOf(1);
            }
            String message = data.optString("message");
            // For an app id of wxabc, the tag is "jsapi.wwlog app@wxabc".
            String tag = "jsapi.wwlog app@" + appid;
            switch (level.intValue()) {
                case 0:
                    LogUtil.verbose(tag, message);
                    break;
                case 1:
                    LogUtil.debug(tag, message);
                    break;
                case 2:
                    LogUtil.info(tag, message);
                    break;
                case 3:
                    LogUtil.warn(tag, message);
                    break;
                case 4:
                    LogUtil.error(tag, message);
                    break;
                default:
                    break;
            }
            result = makeReturnJson("ok");
        } catch (Exception e) {
            result = makeReturnJson("fail");
        }
        return result;
    }

    /**
     * Returns a fixed description of the data keys accepted under version 1.0.0: level and
     * message.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"level\", \"message\"]}]}";
    }
}
