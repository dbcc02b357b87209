// Stand-in for GMS Tasks' Task (not served on Maven Central): holds a result or a failure and runs each listener on its
// executor once one is set, at once when it already is.
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class AsyncResult {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ArrayList<CompleteListener> completeListeners = new ArrayList<>();
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    public AsyncResult addSuccessListener(Executor executor, SuccessListener listener) {
        return whenDone(executor, () -> {
            if (exception == null) listener.onSuccess(result);
        });
    }

    public AsyncResult addFailureListener(Executor executor, FailureListener listener) {
        return whenDone(executor, () -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    public synchronized AsyncResult addCompleteListener(CompleteListener listener) {
        completeListeners.add(listener);
        return whenDone(MainThread.EXECUTOR, () -> listener.onComplete(this));
    }

    /**
     * A failure thrown by the continuation fails the next task as it is, while GMS Tasks first
     * unwraps a RuntimeExecutionException's cause.
     */
    public AsyncResult continueWith(Executor executor, Continuation continuation) {
        CompletionSource next = new CompletionSource();
        whenDone(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.task;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Before completion this returns null, unlike GMS Tasks, which throws IllegalStateException; a
     * failure comes wrapped in a plain RuntimeException, not a RuntimeExecutionException.
     */
    public Object getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    synchronized void finish(Object value, Exception failure) {
        if (complete) throw new IllegalStateException("Task is already complete");
        result = value;
        exception = failure;
        complete = true;
        for (Runnable r : waiting) r.run();
        waiting.clear();
    }

    private synchronized AsyncResult whenDone(Executor executor, Runnable listener) {
        Runnable post = () -> executor.execute(listener);
        if (complete) post.run();
        else waiting.add(post);
        return this;
    }
}
