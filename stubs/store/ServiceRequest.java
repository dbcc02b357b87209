// Stand-in for Play Core's service request: queued on the connection until the service binds.
package store;

public class ServiceRequest implements Runnable {
    public final StoreServiceConnection connection;
    public final Object source;
    public final Object task;
    public final Object callback;

    public ServiceRequest(StoreServiceConnection connection, Object source, Object task, Object callback) {
        this.connection = connection;
        this.source = source;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        connection.pending.add(this);
    }
}
