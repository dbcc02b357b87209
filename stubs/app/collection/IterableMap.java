// Stand-in for androidx.arch's SafeIterableMap: entries in insertion order, plus the live iterators.
package app.collection;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

public final class IterableMap {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final WeakHashMap iterators = new WeakHashMap();

    /**
     * Unlike SafeIterableMap, this never records the iterator in iterators.
     */
    public EntryIterator iterator() {
        return new EntryIterator(this);
    }
}
