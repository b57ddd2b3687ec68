package app.io;

/**
 * An array map that caches its hash code until it is modified.
 */
public final class HashCachingMap<K, V> extends n.a_2<K, V> {
    /**
     * Zero means no cached hash yet; every override that changes entries resets it before the
     * change, so the next hashCode() recomputes.
     */
    public int hashCache;

    @Override
    public void clear() {
        hashCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // A map whose real hash is zero is recomputed on every call; the result stays correct.
        if (hashCache == 0) {
            hashCache = super.hashCode();
        }
        return hashCache;
    }

    @Override
    public void i(n.g_2<? extends K, ? extends V> map) {
        hashCache = 0;
        super.i(map);
    }

    @Override
    public V j(int index) {
        hashCache = 0;
        return super.j(index);
    }

    @Override
    public V k(int index, V value) {
        // The value is written straight into the backing array without calling super, so this
        // reset is the only thing that clears the cache here.
        hashCache = 0;
        // Values sit at the odd slots of the backing array.
        int valueIndex = (index << 1) + 1;
        Object[] array = b;
        Object oldValue = array[valueIndex];
        array[valueIndex] = value;
        return (V) oldValue;
    }

    @Override
    public V put(K key, V value) {
        hashCache = 0;
        return super.put(key, value);
    }
}
