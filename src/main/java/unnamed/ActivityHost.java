package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * A wrapper interface for activity, call the original
 * {@link android.app.Activity#startActivityForResult(Intent, int, Bundle)} method
 * via this interface.
 */
public interface ActivityHost {
    /**
     * Must start the activity without passing back through the router.
     */
    void superStartActivityForResult(Intent intent, int code, Bundle options);
}
