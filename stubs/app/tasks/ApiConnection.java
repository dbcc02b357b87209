// Stand-in for a GMS API client's connection callbacks (TaskRunnable 0/1, ArgTaskRunnable 0); client is the API
// client it belongs to.
package app.tasks;

import app.api.ApiClient;

public abstract class ApiConnection {
    public ApiClient client;

    public abstract void onConnected();

    public abstract void onSuspended(int cause);
}
