// Stand-in for androidx.concurrent's Deferred.asListenableFuture: the stand-in Deferred already is a future.
package futures;

import concurrent.ResultFuture;

public final class FutureAdapters {
    public static ResultFuture asFuture(ResultFuture deferred) {
        return deferred;
    }
}
