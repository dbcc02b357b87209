// Stand-in for the transport runtime's job scheduler: holds its context and config.
package scheduling;

import android.content.Context;

public final class Scheduler {
    public final Context context;
    public final SchedulerConfig config;

    public Scheduler(Context context, SchedulerConfig config) {
        this.context = context;
        this.config = config;
    }
}
