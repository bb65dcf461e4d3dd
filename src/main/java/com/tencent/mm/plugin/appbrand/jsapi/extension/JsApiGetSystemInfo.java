/*
 * Answers the synchronous getSystemInfo call with device information gathered from several
 * sources. Brand and model come from Build, screen sizes from the service context's display
 * metrics, and language from the default locale. It also gives the Android release and the app's
 * version name. Sizes are in density-independent units, and the window entries are computed
 * exactly like the screen entries.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils;

import org.json.JSONObject;

/**
 * The device and screen the mini program runs on.
 */
public class JsApiGetSystemInfo extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetSystemInfo.class);
    public static final String NAME = "getSystemInfo";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        Map<String, Object> ret = new HashMap<>();
        DisplayMetrics metrics = service.getContext().getResources().getDisplayMetrics();
        ret.put("brand", Build.BRAND);
        ret.put("model", Build.MODEL);
        ret.put("pixelRatio", metrics.density);
        // Width in pixels is divided by density and rounded. A 1080-pixel width at density 3.0
        // gives 360. At density 2.75 it gives 392.7, which rounds to 393.
        ret.put("screenWidth", Math.round(metrics.widthPixels / metrics.density));
        ret.put("screenHeight", Math.round(metrics.heightPixels / metrics.density));
        ret.put("windowWidth", Math.round(metrics.widthPixels / metrics.density));
        ret.put("windowHeight", Math.round(metrics.heightPixels / metrics.density));
        ret.put("language", Locale.getDefault().toString());
        ret.put("system", "Android " + Build.VERSION.RELEASE);
        ret.put("platform", "android");
        ret.put("version", AppUtils.getVersionName());
        return makeReturnJson("ok", ret);
    }
}
