package com.ralvalor.jar.forcallprovider;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

/**
 * Finds the chip service's content provider, through which the card binders are handed out. The
 * service ships as its own app, which is not part of this project: where it is not installed
 * both lookups answer null and the callers report the service as missing.
 */
public class ForCallProvider {
    public static final String AUTHORITY = "com.ralvalor.jar.forcallprovider";

    private static ProviderInfo resolve(Context context) {
        return context == null ? null : context.getPackageManager().resolveContentProvider(AUTHORITY, 0);
    }

    /** The package of the app that hosts the chip service, or null. */
    public static String getCallPkg(Context context) {
        ProviderInfo info = resolve(context);
        return info == null ? null : info.packageName;
    }

    /** The provider's uri, or null where no chip service is installed. */
    public static Uri getGetProxyProviderUri(Context context) {
        return resolve(context) == null ? null : Uri.parse("content://" + AUTHORITY);
    }
}
