// Stand-in for GMS Tasks' Tasks: tasks that are already finished.
package results;

import tasks.AsyncResult;
import tasks.CompletionSource;

public final class Results {
    public static AsyncResult completed(Object result) {
        CompletionSource source = new CompletionSource();
        source.setResult(result);
        return source.task;
    }

    public static AsyncResult failed(Exception e) {
        CompletionSource source = new CompletionSource();
        source.setException(e);
        return source.task;
    }
}
