// Stand-in for WorkManager's generated insert adapter for the dependency table.
package app.work;

import androidx.work.impl.WorkDatabase_Impl;

public final class DependencyInserter {
    public final WorkDatabase_Impl database;
    public final int kind;

    public DependencyInserter(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
