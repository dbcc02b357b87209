// Stand-in for Play Games' snapshot-open result handling: there is never a conflict to resolve, so the opened
// snapshot is passed on as it is.
package listeners;

import tasks.AsyncResult;
import tasks.CompleteListener;
import tasks.Continuation;

public final class ResultHandler implements Continuation, CompleteListener {
    @Override
    public Object then(AsyncResult task) {
        return task.getResult();
    }

    @Override
    public void onComplete(AsyncResult task) {
    }
}
