package unnamed;

import android.util.LongSparseArray;

/**
 * A map from long keys to values, kept in key order; the platform's LongSparseArray does the work.
 */
public class LongKeyMap<E> extends LongSparseArray<E> {
}
