// Stand-in for Room's RoomDatabase: an SQLite database behind a close lock.
package room;

import android.database.Cursor;

import app.sqlite.OpenHelper;
import app.support.SqlQuery;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class RoomDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final OpenHelper openHelper;

    public RoomDatabase(OpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public OpenHelper getOpenHelper() {
        return openHelper;
    }

    /**
     * Unlike Room, querying on the main thread does not throw here.
     */
    public Cursor query(SqlQuery query) {
        return openHelper.getWritableDatabase().query(query);
    }
}
