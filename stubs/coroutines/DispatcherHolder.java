// Stand-in for kotlinx.coroutines' Dispatchers holder.
package coroutines;

import scheduler.DefaultDispatcher;

public final class DispatcherHolder {
    public static final DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
}
