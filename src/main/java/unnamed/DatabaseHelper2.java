package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The schema of the message-encryption key database: group keys, peers' signed pre-keys, the own
 * signed pre-keys, and the one-to-one key records.
 */
public class DatabaseHelper2 extends SQLiteOpenHelper {
    public static final String[] tableNames = { "groupInfo", "signedPreKeyInfo", "signedPreKey", KeyRecord.TABLE };
    public static DatabaseHelper2 instance;

    public DatabaseHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        instance = this;
    }

    public static void init(Context context) {
        // the helper itself is made by DatabaseManager, which names the file
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE groupInfo (groupId TEXT, groupKey BLOB, groupKeyFingerprint BLOB, expireTime INTEGER)");
        db.execSQL("CREATE TABLE signedPreKeyInfo (userId TEXT, identityPubKey BLOB, signedPreKey BLOB,"
                + " fingerprint BLOB, signedPreKeyExpireTime INTEGER)");
        db.execSQL("CREATE TABLE signedPreKey (indexId INTEGER, signedPrePubKey BLOB, signedPrePriKey BLOB,"
                + " signature BLOB, fingerPrint BLOB, expireTime INTEGER, createTime INTEGER)");
        db.execSQL("CREATE TABLE " + KeyRecord.TABLE + " (userId TEXT, targetId TEXT PRIMARY KEY, counter INTEGER,"
                + " privateKey BLOB, publicKey BLOB, peerKey BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
