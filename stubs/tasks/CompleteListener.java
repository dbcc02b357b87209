// Stand-in for GMS Tasks' OnCompleteListener.
package tasks;

public interface CompleteListener {
    void onComplete(AsyncResult task);
}
