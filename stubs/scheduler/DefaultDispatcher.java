// Stand-in for kotlinx.coroutines' Dispatchers.Default: runs work on the common pool.
package scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class DefaultDispatcher implements Executor {
    @Override
    public void execute(Runnable command) {
        ForkJoinPool.commonPool().execute(command);
    }
}
