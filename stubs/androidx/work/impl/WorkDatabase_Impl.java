// Stand-in for WorkManager's generated WorkDatabase_Impl.
package androidx.work.impl;

import app.sqlite.OpenHelper;

public final class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(OpenHelper openHelper) {
        super(openHelper);
    }
}
