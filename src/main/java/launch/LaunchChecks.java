package launch;

import android.content.Context;

/** Decides at start whether the app runs as an instant app and so opens instant play. */
public final class LaunchChecks {
    public static boolean shouldOpenInstant(Context context) {
        // True only when the app runs as an instant app.
        return context.getPackageManager().isInstantApp();
    }
}
