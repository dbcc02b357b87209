// Stand-in for a Play Games lifecycle event: 0 started, 1 resumed, 2 paused, 3 stopped, 4 destroyed.
package tracking;

import android.app.Activity;

public final class ActivityEventTask {
    public final Object callbacks;
    public final Activity activity;
    public final int event;

    public ActivityEventTask(Object callbacks, Activity activity, int event) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.event = event;
    }
}
