// Stand-in for Play In-App Review's ReviewManager (Play Core, not served on Maven Central): it holds a connection to a
// stand-in Play Store service, which answers each review request with a review info and shows no review screen.
package review;

import android.content.Context;

import logging.LogMessage;
import store.StoreServiceConnection;

public final class InAppReviewer {
    public static final LogMessage logger = new LogMessage("ReviewService", 0);

    public final String packageName;
    public StoreServiceConnection connection = new StoreServiceConnection();

    public InAppReviewer(Context context) {
        packageName = context.getPackageName();
    }
}
