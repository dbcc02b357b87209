// Stand-in for Room's InvalidationTracker state that the refresh task (TaskRunnable default) reads.
package app.room;

import app.collection.IterableMap;
import app.sqlite.SqlStatement;
import room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChangeTracker {
    public final RoomDatabase database;
    public SqlStatement cleanupStatement;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final IterableMap observers = new IterableMap();

    public ChangeTracker(RoomDatabase database) {
        this.database = database;
    }

    public boolean ensureInitialized() {
        return database.getOpenHelper().getWritableDatabase().db.isOpen();
    }
}
