// Stand-in for an SDK listener that holds a session to release (TaskRunnable 15).
package app.async;

public final class SessionListener {
    public Session session;

    public interface Session {
        void release();
    }
}
