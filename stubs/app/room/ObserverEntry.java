// Stand-in for Room's InvalidationTracker observer wrapper: told which table ids changed.
package app.room;

import java.util.Set;

public interface ObserverEntry {
    void notifyTables(Set tableIds);
}
