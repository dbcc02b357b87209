// Stand-in for an immutable set of shortcut ids.
package app.base;

import java.util.Collections;
import java.util.Set;

public final class IdSet {
    public static final IdSet EMPTY = new IdSet(Collections.emptySet());
    public final Set<String> ids;

    public IdSet(Set<String> ids) {
        this.ids = ids;
    }
}
