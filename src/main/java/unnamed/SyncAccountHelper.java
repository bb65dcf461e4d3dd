package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;

/**
 * Makes sure the app's account is in the system's accounts, so that the system's sync wakes the
 * app. Without an account type registered for the app the system refuses, and that is logged.
 */
public class SyncAccountHelper {

    public static void ensureSyncAccount() {
        try {
            AccountManager accountManager = AccountManager.get(AppContext.appContext);
            String type = AppContext.appContext.getPackageName();
            if (accountManager.getAccountsByType(type).length == 0) {
                accountManager.addAccountExplicitly(new Account("work", type), null, null);
            }
        } catch (Exception e) {
            LogUtil.w("SyncAccountHelper", "ensureSyncAccount", e);
        }
    }
}
