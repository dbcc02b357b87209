// Stand-in for UMP's thread check: consent calls must run on the main thread.
package app.consent;

import android.os.Looper;

public final class ThreadChecks {
    public static void checkMain() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called on the main thread.");
    }
}
