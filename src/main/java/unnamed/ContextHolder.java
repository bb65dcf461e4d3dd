package unnamed;

import android.content.Context;

/**
 * The application context for the camera code, which has no activity at hand.
 */
public class ContextHolder {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
