package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the security SDK's key store for this process: the preferences an account registered in
 * an earlier run left, and its database, so messages can be encrypted before registering again
 * (an unregistered account is answered with status 4).
 */
public class SdkInitializer {

    public static synchronized void init() {
        Context context = AppUtils.appContext;
        if (context == null || KeyStoreManager.preferences != null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("ISLab", Context.MODE_PRIVATE);
        KeyStoreManager.preferences = preferences;
        KeyStoreManager.editor = preferences.edit();
        DatabaseManager.init(context);
    }
}
