/*
 * Contract for handlers that claim an intent key and then handle the intent for a room.
 */
package unnamed;

import android.content.Intent;

public interface MessageSpanClickHandler {
    boolean shouldHandle(String intentKey);

    boolean handleIntent(Intent intent, String roomName);
}
