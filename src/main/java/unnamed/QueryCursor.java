package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * The rows a content query returns.
 */
public class QueryCursor extends CursorWrapper {

    public QueryCursor(Cursor cursor) {
        super(cursor);
    }
}
