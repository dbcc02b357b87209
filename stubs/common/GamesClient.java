// Stand-in for GMS's BaseGmsClient: connected once a service proxy is set.
package common;

import android.content.Context;

public abstract class GamesClient {
    public final Context context;
    public Object service;

    public GamesClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return service != null;
    }

    public Object getService() {
        return service;
    }
}
