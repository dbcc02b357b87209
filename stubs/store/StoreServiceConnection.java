// Stand-in for Play Core's connection to the Play Store service: it never binds, so requests wait in pending.
package store;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class StoreServiceConnection {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ServiceRequest> pending = new ArrayList<>();

    public Handler getHandler() {
        return handler;
    }
}
