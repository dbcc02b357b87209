// Stand-in for GMS Tasks' OnFailureListener.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
