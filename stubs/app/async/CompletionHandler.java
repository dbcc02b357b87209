// Stand-in for an SDK handler whose listener is guarded by lock (TaskRunnable 15).
package app.async;

public final class CompletionHandler {
    public final Object lock = new Object();
    public Object listener;
}
