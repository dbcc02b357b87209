// Stand-in for Kotlin's EmptySet.
package app.immutable;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

public final class NoItems extends AbstractSet {
    public static final NoItems INSTANCE = new NoItems();

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
