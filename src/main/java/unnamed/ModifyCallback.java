package unnamed;

import android.app.Activity;

/**
 * Hands what was entered on a modify page back to the page that asked for it: the edited text,
 * or a tapped link in the tip. True means the callback closes the page itself; false lets the
 * page finish.
 */
public interface ModifyCallback {
    boolean handleResult(Activity activity, Object[] results);
}
