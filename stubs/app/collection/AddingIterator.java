// Stand-in for SafeIterableMap's iteratorWithAdditions.
package app.collection;

/**
 * Unlike SafeIterableMap's iterator, this one never sees entries added during iteration.
 */
public final class AddingIterator extends EntryIterator {
    public AddingIterator(IterableMap map) {
        super(map);
    }
}
