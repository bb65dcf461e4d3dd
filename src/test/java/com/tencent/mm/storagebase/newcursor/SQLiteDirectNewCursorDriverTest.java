/*
 * Builds an in-memory table through the platform SQLite API, wraps that database in the wcdb
 * SQLiteDatabase, and runs a SQLiteDirectNewCursorDriver over it. One driver is queried twice with
 * different bound arguments, and a second driver over a missing table shows how a failed query
 * surfaces.
 */
package com.tencent.mm.storagebase.newcursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver runs its SQL with the bound arguments, and a query that fails leaves no cursor. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteDirectNewCursorDriverTest {

    @Test
    public void queriesWithTheBoundArgumentsAndAFailedQueryLeavesNoCursor() {
        // A null path gives an in-memory database that lives only as long as this test.
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contact (name TEXT, corp TEXT)");
        for (String[] row : new String[][] { { "Li Lei", "Acme" }, { "Han Meimei", "Acme" }, { "Wang Wu", "Other" } }) {
            ContentValues values = new ContentValues();
            values.put("name", row[0]);
            values.put("corp", row[1]);
            db.insert("contact", null, values);
        }
        // ORDER BY name fixes which of the two matching rows comes first, so the first-row check
        // does not depend on insert order.
        SQLiteDirectNewCursorDriver driver = new SQLiteDirectNewCursorDriver(new SQLiteDatabase(db),
                "SELECT name FROM contact WHERE corp = ? ORDER BY name", "contact", null);

        Cursor cursor = driver.query(null, new String[] { "Acme" });
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Han Meimei", cursor.getString(0));
        cursor.close();

        // Reusing the driver with a new argument must bind "Other" instead of keeping "Acme".
        Cursor other = driver.query(null, new String[] { "Other" });
        other.moveToFirst();
        assertEquals("Wang Wu", other.getString(0));
        other.close();

        SQLiteDirectNewCursorDriver broken = new SQLiteDirectNewCursorDriver(new SQLiteDatabase(db),
                "SELECT name FROM nowhere WHERE corp = ?", "nowhere", null);
        try {
            broken.query(null, new String[] { "Acme" });
            // fail throws an AssertionError, which the SQLiteException catch does not swallow, so
            // the test fails if the query returns normally.
            fail("a query of a missing table has no cursor");
        } catch (SQLiteException e) {
            // The failure arrives as the platform's SQLiteException and carries a non-empty
            // message.
            assertFalse(e.getMessage().isEmpty());
        }
    }
}
