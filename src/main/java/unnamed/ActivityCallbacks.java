package unnamed;

import android.content.Intent;

/**
 * A helper of an activity that takes the results of the screens it starts: true when the result
 * was its own.
 */
public interface ActivityCallbacks {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
