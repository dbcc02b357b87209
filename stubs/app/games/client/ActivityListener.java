// Stand-in for the Play Games listener that ActivityTracker tells of a new current activity.
package app.games.client;

import android.app.Activity;

public interface ActivityListener {
    void onActivityChanged(Activity activity);
}
