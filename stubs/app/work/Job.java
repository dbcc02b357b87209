// Stand-in for an SDK job that runs once (TaskRunnable 12).
package app.work;

public interface Job {
    void execute();
}
