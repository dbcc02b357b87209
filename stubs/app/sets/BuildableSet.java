// Stand-in for Kotlin's SetBuilder: a set filled by add.
package app.sets;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;

public final class BuildableSet extends AbstractSet {
    public final HashSet backing = new HashSet();

    @Override
    public boolean add(Object value) {
        return backing.add(value);
    }

    @Override
    public Iterator iterator() {
        return backing.iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
