package unnamed;

import android.content.Intent;

/**
 * Asked when a link span is tapped: true means the checker has handled the url (or, for an intent
 * span, the intent with the span's name) itself, so the span does not open it.
 */
public interface IntentChecker {
    boolean shouldHandle(String url);

    /** An intent span's tap; a checker that only knows urls is asked with the intent's uri. */
    default boolean handleIntent(Intent intent, String spanName) {
        return shouldHandle(intent.toUri(Intent.URI_INTENT_SCHEME));
    }
}
