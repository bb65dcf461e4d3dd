package unnamed;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The runtime's own JS APIs for the service and for the pages, by name, that the app's registry
 * starts from. The runtime's engine is not rebuilt, so its own pools hold nothing more.
 */
public class BaseJsApiPools {
    protected final Map<String, AppBrandJsApi> servicePool = new HashMap<>();
    protected final Map<String, AppBrandJsApi> pagePool = new HashMap<>();

    protected void initServicePool() {
        servicePool.clear();
    }

    protected void initPagePool() {
        pagePool.clear();
    }
}
