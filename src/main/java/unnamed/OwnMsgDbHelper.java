/*
 * Opens a per-user SQLite database at schema version 1 that holds the single tb_msg table QcMsgDao
 * writes and reads. Table creation goes through execSqlSafe, which logs SQL errors and swallows
 * them. The drop and upgrade overrides have empty bodies.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;

/**
 * @see DatabaseHelper
 */
public class OwnMsgDbHelper extends DatabaseHelper {

    public OwnMsgDbHelper(int uuid) {
        super( AppUtils.appContext, buildDbName(uuid), null, 1 );
    }

    //<<==========private methods
    private static String buildDbName(int uuid) {
        // For example, uuid 42 gives 42syncMsg.db, so each user id maps to its own file.
        return uuid + "syncMsg.db";
    }

    private void execSqlSafe(SQLiteDatabase db, String sql) {
        try {
            Logger.d( "PbOwnMsgDBHelper", sql );
            db.execSQL( sql );
        } catch (Exception e) {
            Logger.w( "PbOwnMsgDBHelper", "execSql" + e );
        }
    }


    @Override
    protected void createTables(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run against an existing file without error. id is the
        // row id that insert returns, while unique_id holds a separately generated id.
        execSqlSafe( db,
                "CREATE TABLE IF NOT EXISTS tb_msg("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "unique_id INTEGER,"
                + "address_uuid INTEGER,"
                + "date INTEGER DEFAULT(0),"
                + "client_date INTEGER DEFAULT(0),"
                + "type INTEGER,"
                + "incoming_type INTEGER,"
                + "data BLOB,"
                + "sync_seq INTEGER DEFAULT(0),"
                + "sync_optype INTEGER DEFAULT(0),"
                + "fromAccount BLOB,"
                + "expand1 TEXT,"
                + "expand2 BLOB"
                + ")" );
    }

    @Override
    protected void dropTables(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


}
