package app.collections;

/**
 * The lookups a small map offers.
 */
public interface SimpleMap<K, V> {
    V get(Object key);

    V put(K key, V value);
}
