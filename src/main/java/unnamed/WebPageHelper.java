package unnamed;

/**
 * Held by the web screen beside its bridge; the screen calls none of its members.
 */
public class WebPageHelper {
}
