package unnamed;

/**
 * Asked when a link span is tapped: true means the checker has handled the url itself, so the
 * span does not open it.
 */
public interface IntentChecker {
    boolean shouldHandle(String url);
}
