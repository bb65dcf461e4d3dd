package unnamed;

/**
 * Marks the mini program JS APIs that the app adds beside the standard ones.
 */
public interface WeworkJsApi {
}
