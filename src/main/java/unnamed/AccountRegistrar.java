package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Holds the registered account's session with the key server: the session key that its messages
 * to the server are sealed with, kept in the account's preferences.
 */
public class AccountRegistrar {
    public static byte[] sessionKey;

    public static void register(SharedPreferences preferences, P2PTargetRequest request) {
        String stored = preferences.getString("sessionKey", null);
        if (stored == null) {
            sessionKey = CryptoUtil.generateRandomNumber(16);
            preferences.edit().putString("sessionKey", Base64.encodeToString(sessionKey, Base64.NO_WRAP)).commit();
        } else {
            sessionKey = Base64.decode(stored, Base64.NO_WRAP);
        }
    }
}
