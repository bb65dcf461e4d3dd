package unnamed;

import android.content.Intent;

/**
 * Told when the user taps an intent span in a message text; returns true when it has handled the
 * tap, so the span's own intent is not started.
 */
public interface IntentSpanClickListener {

    /**
     * The text views ask under this name. Listeners that answer only onIntentSpanClick are asked
     * through it.
     */
    default boolean handleMessageIntentSpanClicked(Intent intent, String spanName) {
        return onIntentSpanClick(intent, spanName);
    }

    default boolean onIntentSpanClick(Intent intent, String spanName) {
        return false;
    }
}
