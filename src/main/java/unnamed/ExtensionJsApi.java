package unnamed;

/**
 * Marks the mini program JS APIs that the app adds to the runtime's extension set.
 */
public interface ExtensionJsApi {
}
