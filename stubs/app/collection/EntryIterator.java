// Stand-in for SafeIterableMap's iterator: walks a snapshot, so entries removed meanwhile do not break it.
package app.collection;

import java.util.ArrayList;
import java.util.Iterator;

public class EntryIterator implements Iterator {
    public final Iterator snapshot;

    public EntryIterator(IterableMap map) {
        snapshot = new ArrayList(map.entries.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return snapshot.hasNext();
    }

    @Override
    public Object next() {
        return snapshot.next();
    }
}
