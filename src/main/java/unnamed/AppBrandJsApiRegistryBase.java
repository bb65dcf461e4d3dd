package unnamed;

/**
 * Base of the app's JS API registries: the runtime finds them as its JsApiExtensionService.
 */
public abstract class AppBrandJsApiRegistryBase implements JsApiExtensionService {
}
