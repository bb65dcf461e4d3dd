package unnamed;

import com.tencent.mm.plugin.appbrand.jsapi.JsApiExtension;

/**
 * The service under which the runtime looks up the app's JS API extension.
 */
public interface JsApiExtensionService extends JsApiExtension {
}
