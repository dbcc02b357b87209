// Stand-in for GMS Tasks' TaskCompletionSource: sets the result or the failure of its task.
package tasks;

public final class CompletionSource {
    public final AsyncResult task = new AsyncResult();

    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
