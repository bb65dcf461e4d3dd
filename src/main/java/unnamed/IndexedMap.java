/*
 * Adds a hash index to an entry-based map, so findEntry answers from a HashMap of key to entry
 * instead of the base class's own lookup. Every insert and remove must update both the base
 * entries and mEntries, which is why putIfAbsent and remove touch both.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class IndexedMap<K, V> extends BaseEntryMap<K, V> {
    private HashMap<K, BaseEntryMap.Entry<K, V>> mEntries = new HashMap();

    public IndexedMap() {
    }

    @Override
    protected BaseEntryMap.Entry<K, V> findEntry(K k) {
        return this.mEntries.get(k);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        BaseEntryMap.Entry<K, V> entry = this.findEntry(key);
        Object v;
        if (entry != null) {
            v = entry.mValue;
        } else {
            this.mEntries.put(key, this.addEntry(key, value));
            v = null;
        }

        // Returns the existing value without replacing it, or null after inserting.
        return (V) v;
    }

    @Override
    public V remove(K key) {
        V old = super.remove(key);
        this.mEntries.remove(key);
        return old;
    }

    public boolean contains(K key) {
        return this.mEntries.containsKey(key);
    }

    public Map.Entry<K, V> getEntry(K k) {
        return this.contains(k) ? this.mEntries.get(k).mLinked : null;
    }
}
