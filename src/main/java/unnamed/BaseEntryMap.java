/*
 * Keeps the entries in one chain: mStart and mEnd are its ends, each entry links to the next
 * (mNext) and the one before (mLinked), and mSize counts them. putIfAbsent, remove and findEntry
 * all look a key up by walking from mStart with equals, so each lookup takes time in proportion to
 * the size. putIfAbsent appends through addEntry only when the key is absent. remove joins the
 * neighbours of the entry it takes out. The iterator follows mNext in insertion order.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A map kept as a doubly linked list of entries in insertion order; lookups walk the list, and
 * subclasses may index them.
 */
public class BaseEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private Entry<K, V> mStart;
    private Entry<K, V> mEnd;
    /**
     * Changed only by addEntry and remove, so it stays equal to the number of linked entries.
     */
    private int mSize = 0;

    static class Entry<K, V> implements Map.Entry<K, V> {
        final K mKey;
        final V mValue;
        Entry<K, V> mNext;
        /** The entry before this one in insertion order. */
        Entry<K, V> mLinked;

        Entry(K key, V value) {
            mKey = key;
            mValue = value;
        }

        @Override
        public K getKey() {
            return mKey;
        }

        @Override
        public V getValue() {
            return mValue;
        }

        @Override
        public V setValue(V value) {
            // Values are final, so changing a key's value means a remove followed by a
            // putIfAbsent, which moves the key to the end of the order.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
    }

    protected Entry<K, V> findEntry(K k) {
        Entry<K, V> current = mStart;
        // Stops at the first matching entry. addEntry does no lookup of its own, so callers that
        // use it directly must check for duplicates first.
        while (current != null && !current.mKey.equals(k)) {
            current = current.mNext;
        }
        return current;
    }

    /**
     * @return the value already held for key, or null after adding value
     */
    public V putIfAbsent(K key, V value) {
        Entry<K, V> entry = findEntry(key);
        if (entry != null) {
            return entry.mValue;
        }
        addEntry(key, value);
        return null;
    }

    protected Entry<K, V> addEntry(K key, V value) {
        Entry<K, V> entry = new Entry<K, V>(key, value);
        mSize++;
        // mEnd is null only when the map is empty; the first entry then becomes both the start and
        // the end.
        if (mEnd == null) {
            mStart = entry;
        } else {
            mEnd.mNext = entry;
            entry.mLinked = mEnd;
        }
        mEnd = entry;
        return entry;
    }

    public V remove(K key) {
        Entry<K, V> toRemove = findEntry(key);
        if (toRemove == null) {
            return null;
        }
        mSize--;
        // Example: for A, B, C, removing B sets A.mNext to C and C.mLinked to A. Removing the
        // first or last entry moves mStart or mEnd instead.
        if (toRemove.mLinked != null) {
            toRemove.mLinked.mNext = toRemove.mNext;
        } else {
            mStart = toRemove.mNext;
        }
        if (toRemove.mNext != null) {
            toRemove.mNext.mLinked = toRemove.mLinked;
        } else {
            mEnd = toRemove.mLinked;
        }
        // Clears the removed entry's links so it no longer points into the chain.
        toRemove.mNext = null;
        toRemove.mLinked = null;
        return toRemove.mValue;
    }

    public int size() {
        return mSize;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new Iterator<Map.Entry<K, V>>() {
            private Entry<K, V> mNext = mStart;

            @Override
            public boolean hasNext() {
                return mNext != null;
            }

            @Override
            public Map.Entry<K, V> next() {
                if (mNext == null) {
                    throw new NoSuchElementException();
                }
                Entry<K, V> result = mNext;
                // The next entry is read before this one is returned, so removing the entry just
                // returned does not end the walk.
                mNext = mNext.mNext;
                return result;
            }
        };
    }
}
