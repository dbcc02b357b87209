// Stand-in for a GMS connection handler that reports a failed connection to its callback (TaskRunnable 2).
package app.tasks;

import app.common.ConnectionStatus;

public final class ConnectionHandler {
    public Callback callback;

    public interface Callback {
        void onConnectionFailed(ConnectionStatus status);
    }
}
