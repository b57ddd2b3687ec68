/*
 * Reuses the ArrayMap's computed hash code until a mutating call clears it. Each overridden
 * mutator resets the cache before it delegates, so the next hashCode call recomputes from the
 * current contents.
 */
package app.io;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An array map that caches its hash code until it is modified.
 */
public final class HashCachingMap<K, V> extends ArrayMap<K, V> {
    /**
     * A value of 0 means not yet computed. A map whose real hash is 0 is therefore recomputed on
     * every call.
     */
    public int hashCache;

    @Override
    public void clear() {
        hashCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (hashCache == 0) {
            hashCache = super.hashCode();
        }
        return hashCache;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        hashCache = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        hashCache = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        hashCache = 0;
        return super.put(key, value);
    }
}
