// Stand-in for WorkManager's WorkDatabase (Room); b() is the pre-query hook, m() runs a query.
package androidx.work.impl;

import android.database.Cursor;

import app.sqlite.OpenHelper;
import room.RoomDatabase;
import room.SqlQuery;

public abstract class WorkDatabase extends RoomDatabase {
    public WorkDatabase(OpenHelper openHelper) {
        super(openHelper);
    }

    public void b() {
    }

    public Cursor m(SqlQuery query) {
        return query(query);
    }
}
