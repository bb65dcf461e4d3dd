/*
 * Keeps weakly referenced items, so being held here does not stop them from being garbage
 * collected. add skips an item that equals any live referent, and remove drops each entry whose
 * referent equals the item. Cleared references stay stored, so callers of getIterator must check
 * get() for null.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class WeakReferenceCollection<T> {
    private static String TAG = "WeakReferenceCollection";

    private Collection<WeakReference<T>> items = null;

    public WeakReferenceCollection() {
        this(null);
    }

    public WeakReferenceCollection(Collection<WeakReference<T>> collection) {
        if (null == collection) {
            // WeakReference compares by identity, so the default HashSet cannot spot duplicate
            // items; add does that with its own scan.
            items = new HashSet<>();
        } else {
            items = collection;
        }// End if() {...} else {...}
    }

    public void add(T item) {
        if (null != item) {
            boolean contains = false;

            for (WeakReference<T> wr : items) {
                // Linear scan; a cleared entry makes equals receive null.
                contains = item.equals(wr.get());

                if (contains) {
                    break;
                }// End if() {...}
            }

            if (!contains) {
                items.add(new WeakReference<>(item));
            }// End if() {...}

            LogUtil.debug(TAG, "add", AppUtils.getSize(items), contains, item);
        }
    }

    /**
     * Every matching entry is removed, not only the first.
     */
    public void remove(T item) {
        if (null != item) {
            Iterator<WeakReference<T>> iterator = items.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> wr = iterator.next();
                if (item.equals(wr.get())) {
                    iterator.remove();
                    LogUtil.debug(TAG, "remove", AppUtils.getSize(items), item);
                }
            }
        }
    }

    public Iterator<WeakReference<T>> getIterator() {
        return items.iterator();
    }
}
