/*
 * Maps one row of the keyRecord table to an object and back. find reads the row for a targetId
 * into a KeyRecord, and insert, replace, update and delete write one back through the
 * ContentValues that values() builds. Callers change the counter and keys with the setters and
 * must then call update or replace; nothing reaches the database before that.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The state of the one-to-one exchange with one peer: the own temporary key pair, the peer's last
 * temporary key, and how many messages went out since the peer last answered.
 */
public class KeyRecord {
    /**
     * Every query here names this table, and every query except insert and replace selects by the
     * targetId column.
     */
    static final String TABLE = "keyRecord";

    /**
     * userId and targetId have no setters, so a record keeps the peer it was made for.
     */
    private String userId;
    private String targetId;
    /**
     * Stored as an int column and read back with getInt.
     */
    private int counter;
    private byte[] privateKey;
    private byte[] publicKey;
    private byte[] peerKey;

    public KeyRecord(String userId, String targetId, int counter, byte[] privateKey, byte[] publicKey, byte[] peerKey) {
        this.userId = userId;
        this.targetId = targetId;
        this.counter = counter;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.peerKey = peerKey;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public byte[] getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public byte[] getPeerKey() {
        return peerKey;
    }

    public void setPeerKey(byte[] peerKey) {
        this.peerKey = peerKey;
    }

    /**
     * Puts all six columns on every write, so update and replace overwrite userId and all key
     * blobs, including null ones.
     */
    private ContentValues values() {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("targetId", targetId);
        values.put("counter", counter);
        values.put("privateKey", privateKey);
        values.put("publicKey", publicKey);
        values.put("peerKey", peerKey);
        return values;
    }

    /**
     * Returns null when no row has this targetId; if several do, only the first row the cursor
     * gives is read. The finally block closes the cursor even when getColumnIndexOrThrow throws
     * because a column is missing.
     */
    public static KeyRecord find(SQLiteDatabase db, String targetId) {
        Cursor cursor = db.query(TABLE, null, "targetId=?", new String[] { targetId }, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new KeyRecord(cursor.getString(cursor.getColumnIndexOrThrow("userId")), targetId,
                    cursor.getInt(cursor.getColumnIndexOrThrow("counter")),
                    cursor.getBlob(cursor.getColumnIndexOrThrow("privateKey")),
                    cursor.getBlob(cursor.getColumnIndexOrThrow("publicKey")),
                    cursor.getBlob(cursor.getColumnIndexOrThrow("peerKey")));
        } finally {
            cursor.close();
        }
    }

    /**
     * SQLiteDatabase.insert gives -1 when the row could not be written, for example on a
     * constraint conflict, and this returns false then.
     */
    public static boolean insert(SQLiteDatabase db, KeyRecord record) {
        return db.insert(TABLE, null, record.values()) != -1;
    }

    /**
     * Uses SQLite's replace, which deletes a row that clashes on a uniqueness constraint before
     * inserting; -1 again means nothing was written.
     */
    public static boolean replace(SQLiteDatabase db, KeyRecord record) {
        return db.replace(TABLE, null, record.values()) != -1;
    }

    /**
     * Matches on targetId alone, so every row for that peer is rewritten; false means no row
     * matched, and insert or replace is needed first.
     */
    public static boolean update(SQLiteDatabase db, KeyRecord record) {
        return db.update(TABLE, record.values(), "targetId=?", new String[] { record.targetId }) > 0;
    }

    /**
     * True when at least one row for targetId was removed.
     */
    public static boolean delete(SQLiteDatabase db, String targetId) {
        return db.delete(TABLE, "targetId=?", new String[] { targetId }) > 0;
    }
}
