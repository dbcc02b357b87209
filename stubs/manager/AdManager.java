// Stand-in for Play Games' sign-in client's interactive sign-in: signs in again and reports to the listeners the
// game gave the last sign-in.
package manager;

import games.ConnectionHolder;
import tasks.AsyncResult;
import tasks.CompleteListener;
import tasks.CompletionSource;

public final class AdManager {
    public final int kind;
    public final ConnectionHolder holder;

    public AdManager(int kind, ConnectionHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    public void signIn() {
        AsyncResult last = ConnectionHolder.signIn;
        AsyncResult task = ConnectionHolder.connect(holder.connectionKey, holder.provider.get());
        if (last != null) {
            for (CompleteListener listener : last.completeListeners) task.addCompleteListener(listener);
        }
    }
}
