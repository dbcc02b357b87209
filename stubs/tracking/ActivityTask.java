// Stand-in for a Play Games lifecycle event with state: created (with its saved state) or save state (into a receiver).
package tracking;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityTask {
    public final Object callbacks;
    public final Activity activity;
    public final Bundle savedState;
    public final BundleReceiver receiver;

    public ActivityTask(Object callbacks, Bundle savedState, Activity activity) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.savedState = savedState;
        this.receiver = null;
    }

    public ActivityTask(Object callbacks, Activity activity, BundleReceiver receiver) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.savedState = null;
        this.receiver = receiver;
    }
}
