// Stand-in for a ListenableFuture / coroutine Deferred: a plain CompletableFuture.
package concurrent;

import java.util.concurrent.CompletableFuture;

public final class ResultFuture extends CompletableFuture<Object> {
}
