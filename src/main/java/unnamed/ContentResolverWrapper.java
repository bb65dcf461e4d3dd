/*
 * Takes the context's resolver once, when it is built, and forwards calls to it. Only query
 * catches RuntimeException, logging it and returning null. applyBatch and openAssetFileDescriptor
 * pass their exceptions on to the caller.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * ContentResolver 的包装：查询失败（如没有权限）记日志并返回 null，查到的游标包成 SafeCursor。
 */
public class ContentResolverWrapper {
    private static final String TAG = "ContentResolverWrapper";

    private final ContentResolver resolver;

    public ContentResolverWrapper(Context context) {
        resolver = context.getContentResolver();
    }

    public ContentResolver getContentResolver() {
        return resolver;
    }

    public SafeCursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            // Null covers both a provider that returns no cursor and a failed query, so callers
            // check for null before reading.
            return cursor == null ? null : new SafeCursor(cursor);
        } catch (RuntimeException e) {
            Logger.w(TAG, "query failed: ", uri, e);
            return null;
        }
    }

    public ContentProviderResult[] applyBatch(String authority, ArrayList<ContentProviderOperation> operations)
            throws Exception {
        // The throws Exception clause lets the resolver's RemoteException and
        // OperationApplicationException reach the caller, which must catch them.
        return resolver.applyBatch(authority, operations);
    }

    public AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode) throws FileNotFoundException {
        // Throws FileNotFoundException when the provider has no file for the uri.
        return resolver.openAssetFileDescriptor(uri, mode);
    }
}
