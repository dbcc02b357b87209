// Stand-in for the Play Games shortcut continuation: passes the remote diff on; a failed call stays failed.
package app.work;

import app.async.PendingResult;
import app.base.IdSet;

public final class ShortcutContinuation implements PendingResult.Continuation {
    public final IdSet dynamicIds;
    public final IdSet pinnedIds;
    public final boolean flag;

    public ShortcutContinuation(IdSet dynamicIds, IdSet pinnedIds, boolean flag) {
        this.dynamicIds = dynamicIds;
        this.pinnedIds = pinnedIds;
        this.flag = flag;
    }

    @Override
    public Object then(PendingResult previous) throws Exception {
        if (previous.error != null) {
            throw previous.error;
        }
        return previous.result;
    }
}
