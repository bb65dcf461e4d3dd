package unnamed;

/**
 * Marks the mini program JS APIs that invoke an app screen and answer at once.
 */
public interface ApiInvoker {
}
