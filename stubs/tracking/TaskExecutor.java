// Stand-in for Play Games' lifecycle forwarder: ActivityCallbacks hands it each lifecycle event as a task.
package tracking;

public interface TaskExecutor {
    void execute(Object task);
}
