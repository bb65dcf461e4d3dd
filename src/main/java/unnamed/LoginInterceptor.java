package unnamed;

import android.content.Context;

/**
 * Asked before the mini program runtime opens a screen: check returns true when it took the
 * request itself (for example to send the user to log in), and the screen is not opened.
 */
public abstract class LoginInterceptor {
    protected abstract boolean check(Context context, int requestCode);

    /** True when the request may go on. */
    public final boolean pass(Context context, int requestCode) {
        return !check(context, requestCode);
    }
}
