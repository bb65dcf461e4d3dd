/*
 * Sets up account state at startup and clears it on unregister. initAccount binds the RSA cipher
 * and database to the application context, stores the "ISLab" preferences and an editor in static
 * fields, runs account verification while the FIRST flag is unset, and registers the account when
 * the stored status reads REGISTER_SUCCESS. clearAllData wipes those preferences and every
 * database table, but only after the unregister call succeeds. IdentityKeyStore keeps an
 * RSA-encrypted, Base64-encoded identity key in the same preferences. initAccount must succeed
 * before the other members are used, since they read the static fields it sets.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

public class KeyStoreManager {

    public static SharedPreferences.Editor editor;

    public static SharedPreferences preferences;

    /**
     * The unregister call decides everything: when it returns false, preferences and tables stay
     * as they are and false is returned. The editor set by initAccount is needed here.
     */
    public static synchronized boolean clearAllData() {
        boolean res = AccountService.sendUnregister();
        if (res) {
            //清理preference file。
            editor.clear().commit();
            SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
            DatabaseManager.getInstance().clearAllTables(db);
        }
        return res;
    }

    public static synchronized boolean initAccount(Context context, String fromNumber, String domain) {
        boolean res = false;

        if (context != null) {
            Context mContext = context;
            // The application context, when one exists, replaces the given context for cipher,
            // database and preferences setup.
            if (context.getApplicationContext() != null) {

                mContext = context.getApplicationContext();

            }

            if (!RsaCipher.getInstance().initialize(mContext)) {
                Log.d("keystore", "keystore RSA 初始化失败");
            } else {

                DatabaseManager.init(mContext);

                P2PTargetRequest request = new P2PTargetRequest(fromNumber, "", domain);
                SharedPreferences preferences = mContext.getSharedPreferences("ISLab", Context.MODE_PRIVATE);
                if (preferences != null) {
                    KeyStoreManager.preferences = preferences;
                    editor = preferences.edit();

                    // FIRST defaults to true when the key is absent, so verification runs whenever
                    // no value has been stored.
                    Boolean first = Boolean.valueOf(preferences.getBoolean("FIRST", true));
                    if (first) {
                        byte[] capabilityToken = Base64.decode("HsSCsPxw++JxmPh24BILqIGnf0Mtc8H76gSORKhiXOnEgQ07pNgM6YBPiOJbsjomj6+mtL3fQg6oQLzE9VQspQ==", Base64.DEFAULT);

                        AccountService.accountVerify(editor, request, capabilityToken);
                    }

                    // Only an exact REGISTER_SUCCESS status leads to registration and a true
                    // result; a null or any other status returns false.
                    if (preferences.getString("account_status", null) != null) {
                        if ("REGISTER_SUCCESS".equals(preferences.getString("account_status", null))) {
                            registerAccount();

                            res = true;
                        }
                    }
                }
            }


        }

        return res;
    }

    /**
     * The registration id is built as userId@from, so userId "u1" with from "dom" gives "u1@dom";
     * a missing value is appended as the text "null".
     */
    private static void registerAccount() {

        String userId = preferences.getString("userId", null);
        String domain = preferences.getString("from", null);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(userId).append("@").append(domain);
        String id = stringBuffer.toString();
        P2PTargetRequest request = new P2PTargetRequest("", id, domain);
        AccountRegistrar.register(preferences, request);

    }


    public static class IdentityKeyStore {

        /**
         * This copy is taken when the nested class is first initialized, so it stays null if that
         * happens before initAccount sets the outer field.
         */
        private static final SharedPreferences preferences = KeyStoreManager.preferences;

        public static boolean saveIdentityKey(byte[] key) {
            try {

                byte[] cipherText = RsaCipher.getInstance().encrypt(key);
                // Ciphertext is stored as one Base64 line; commit reports whether the write
                // reached storage.
                return preferences.edit().putString("data_IdentityPrivateKey", Base64.encodeToString(cipherText, Base64.NO_WRAP)).commit();

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        public static byte[] getData() {
            byte[] plainKey = null;
            try {
                // Any failure in reading, decoding or decrypting the stored entry is caught below
                // and turns into a null result.
                byte[] encryptedData = Base64.decode(preferences.getString("data_IdentityPrivateKey", null), Base64.NO_WRAP);
                plainKey = RsaCipher.getInstance().decrypt(encryptedData);

                return plainKey;

            } catch (Exception e) {

                e.printStackTrace();
                return null;

            }

        }
    }

    public static final byte[] zeroIv = new byte[16];

}
