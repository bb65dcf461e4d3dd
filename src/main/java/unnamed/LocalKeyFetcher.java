package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.security.InvalidKeyException;

/**
 * Replaces the own signed pre-key when none is valid: a new one is made from the identity and
 * stored in the key database.
 */
public class LocalKeyFetcher {

    public static void fetchLocalKey(LocalIdentity identity) {
        try {
            SignedPreKey preKey = KeyFactory2.createSignedPreKey(identity, 0);
            SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("indexId", preKey.id);
            values.put("signedPrePubKey", preKey.signedPublicKey);
            values.put("signedPrePriKey", preKey.signedPrivateKey);
            values.put("signature", preKey.signature);
            values.put("fingerPrint", preKey.fingerPrint);
            values.put("expireTime", preKey.expireTime);
            values.put("createTime", preKey.createTime);
            db.insert("signedPreKey", null, values);
        } catch (InvalidKeyException e) {
            Log.w("LocalKeyFetcher", "no identity key", e);
        }
    }
}
