package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A query's cursor whose reads of a column the query did not return (index -1) give the empty
 * value, null or 0, instead of failing, as the data access objects read optional columns.
 */
public class SafeCursor extends CursorWrapper {

    public SafeCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public String getString(int columnIndex) {
        return columnIndex < 0 ? null : super.getString(columnIndex);
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        return columnIndex < 0 ? null : super.getBlob(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return columnIndex < 0 ? 0 : super.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return columnIndex < 0 ? 0L : super.getLong(columnIndex);
    }
}
