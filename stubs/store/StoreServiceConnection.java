// Stand-in for Play Core's connection to the Play Store service: bound at once; its handler runs the requests posted
// on it.
package store;

import android.os.Handler;
import android.os.Looper;

public class StoreServiceConnection {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
