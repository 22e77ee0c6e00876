package app.collections;

/**
 * An array-backed map for few entries (androidx's SimpleArrayMap).
 */
public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> implements SimpleMap<K, V> {
}
