// Stand-in for kotlinx.coroutines' CoroutineScope(dispatcher) and async: the scope is its dispatcher, and async
// runs the block there, completing the returned future with its result or failure.
package coroutines;

import concurrent.ResultFuture;
import coroutine.SuspendFrame;

import java.util.concurrent.Executor;

public final class CoroutineScopes {
    public static Executor scopeOf(Executor dispatcher) {
        return dispatcher;
    }

    public static ResultFuture startAsync(Executor scope, SuspendFrame block) {
        ResultFuture future = new ResultFuture();
        scope.execute(() -> {
            try {
                // A block that suspends completes the future with the suspension marker; kotlinx
                // async waits for the final result.
                future.complete(block.resume(null));
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }
}
