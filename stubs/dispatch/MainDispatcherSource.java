// Stand-in for kotlinx.coroutines' Dispatchers.Main: posts work to the main looper.
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainDispatcherSource {
    public static final Executor dispatcher = command -> new Handler(Looper.getMainLooper()).post(command);
}
