/*
 * Each call goes to the resolver of the stored context, and any RuntimeException is caught and
 * logged with its uri. A failed query or insert then gives null and a failed delete gives 0, so
 * callers must check those values.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Queries, inserts and deletes through the context's content resolver; a provider that refuses
 * gives no rows (null) instead of an exception.
 */
public class ContentQueryHelper {

    private static final String TAG = "ContentQueryHelper";

    private final Context context;

    public ContentQueryHelper(Context context) {
        this.context = context;
    }

    public ContentResolver getContentResolver() {
        // The resolver is fetched from the context on every call rather than cached.
        return context.getContentResolver();
    }

    public QueryCursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
            // A null cursor stays null rather than being wrapped, so null means either no cursor
            // or a refused query.
            return cursor == null ? null : new QueryCursor(cursor);
        } catch (RuntimeException e) {
            LogUtil.warn(TAG, "query", uri, e);
            return null;
        }
    }

    public Uri insert(Uri uri, ContentValues values) {
        try {
            return getContentResolver().insert(uri, values);
        } catch (RuntimeException e) {
            LogUtil.warn(TAG, "insert", uri, e);
            return null;
        }
    }

    public int delete(Uri uri, String where, String[] selectionArgs) {
        try {
            return getContentResolver().delete(uri, where, selectionArgs);
        } catch (RuntimeException e) {
            LogUtil.warn(TAG, "delete", uri, e);
            // A delete that matched no rows also returns 0, so the caller cannot tell a failure
            // from an empty match.
            return 0;
        }
    }
}
