// Stand-in for the SDK's main-thread handler holder.
package inject;

import android.os.Handler;
import android.os.Looper;

public final class Handlers {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
}
