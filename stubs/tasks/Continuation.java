// Stand-in for GMS Tasks' Continuation: makes the next task's result from a finished task.
package tasks;

public interface Continuation {
    Object then(AsyncResult task) throws Exception;
}
