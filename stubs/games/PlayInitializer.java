// Stand-in for Play Games' PlayGamesSdk (not served on Maven Central): remembers the application it was started with.
package games;

import android.app.Application;
import android.content.Context;

public final class PlayInitializer {
    public static Application application;

    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static void ensureInitialized() {
        if (application == null) throw new IllegalStateException("PlayInitializer.init must be called first");
    }

    public static Application getApplication() {
        return application;
    }
}
