/*
 * Wraps startActivity: a missing target is logged as a warning with the given name and reported as
 * false, while any other exception still propagates.
 */
package navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/** Starts an activity and tells whether it could be started. */
public final class Launcher {
    public static boolean tryStart(Activity activity, Intent intent, String name) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("Launcher", "Cannot start " + name, e);
            return false;
        }
    }
}
