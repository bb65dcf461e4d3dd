package unnamed;

import android.content.Context;

/**
 * Starts the mini program runtime for the app: the application context and the app's id at the
 * sign-in service, which later steps read from here.
 */
public final class AppBrandSdk {
    private static Context context;
    private static String appId;

    private AppBrandSdk() {
    }

    public static synchronized void init(Context appContext, String sdkAppId) {
        context = appContext == null ? null : appContext.getApplicationContext();
        appId = sdkAppId;
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }

    public static synchronized String getAppId() {
        return appId;
    }
}
