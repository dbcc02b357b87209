// Stand-in for androidx.arch's ArchTaskExecutor: its delegate posts to the main thread.
package app.arch;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadTasks {
    public static MainThreadTasks instance;
    public final Handler delegate = new Handler(Looper.getMainLooper());

    public static synchronized MainThreadTasks get() {
        if (instance == null) {
            instance = new MainThreadTasks();
        }
        return instance;
    }
}
