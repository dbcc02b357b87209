// Stand-in for Play In-App Review's ReviewManager (Play Core, not served on Maven Central): there is no Play Store
// service to bind, so `connection` stays null and the caller's own failure path runs.
package review;

import android.content.Context;

import logging.LogMessage;
import store.StoreServiceConnection;

public final class InAppReviewer {
    public static final LogMessage logger = new LogMessage("ReviewService", 0);

    public final String packageName;
    public StoreServiceConnection connection;

    public InAppReviewer(Context context) {
        packageName = context.getPackageName();
    }
}
