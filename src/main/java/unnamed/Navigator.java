package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class Navigator implements Route<Navigator> {
    protected Intent mIntent;

    public Navigator(Intent intent) {
        mIntent = intent;
    }

    public Navigator map(IntentMapper mapper) {
        mIntent = mapper.apply(mIntent);
        return this;
    }

    /**
     * Navigate to this route.
     *
     * @return true if navigation succeeds.
     */
    public boolean navigateTo(Context context) {
        // Request code 0 is used.
        return this.navigateTo(context, 0);
    }

    /**
     * Navigate to this route with a request code.
     *
     * @param requestCode used only when the context is an Activity, otherwise 0 is passed.
     * @return true if navigation succeeds.
     */
    public boolean navigateTo(Context context, int requestCode) {
        // Router.INSTANCE must be set before this call; a null instance throws outside the caught
        // exception.
        try {
            if (context instanceof Activity) {
                Router.INSTANCE.startForResult(context, mIntent, requestCode);
            } else {
                Router.INSTANCE.startForResult(context, mIntent, 0);
            }
            // Also true when the context has no attached host, because startForResult then does
            // nothing.
            return true;
        } catch (ActivityNotFoundException exception) {
            // suppressed
        }
        return false;
    }

    public abstract static class Router extends RouterBase<Navigator> {
        public static Router INSTANCE;
    }
}
