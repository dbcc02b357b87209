// Stand-in for GMS Tasks' TaskExecutors: MAIN_THREAD runs listeners on the main Looper.
package tasks;

import base.MainThreadExecutor;

public final class MainThread {
    public static final MainThreadExecutor EXECUTOR = new MainThreadExecutor();
}
