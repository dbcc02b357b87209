// Stand-in for a GMS Task that is already complete (result or error): continuations and listeners run at once on
// the executor given.
package app.async;

import java.util.concurrent.Executor;

public final class PendingResult {
    public Object result;
    public Exception error;

    public PendingResult continueWith(Executor executor, Continuation continuation) {
        PendingResult next = new PendingResult();
        executor.execute(() -> {
            try {
                next.result = continuation.then(this);
            } catch (Exception e) {
                next.error = e;
            }
        });
        return next;
    }

    public PendingResult addListener(Executor executor, Listener listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }

    public interface Continuation {
        Object then(PendingResult previous) throws Exception;
    }

    public interface Listener {
        void onComplete(PendingResult result);
    }
}
