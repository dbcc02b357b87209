// Stand-in for androidx.lifecycle's LiveData (TaskRunnable 13 posts its pending value): a = lock, f = pending value,
// k = "not set", g = version, e_3 = value, h = dispatching, i = dispatch invalidated, b = observers.
package androidx.lifecycle;

import app.collection.IterableMap;

public class o_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object e_3 = k;
    public int g = -1;
    public boolean h;
    public boolean i;
    public final IterableMap b = new IterableMap();

    /**
     * Unlike LiveData, this also notifies inactive observers.
     */
    public void a(n_2 observer) {
        if (observer.lastVersion >= g) {
            return;
        }
        observer.lastVersion = g;
        observer.observer.accept(e_3);
    }
}
