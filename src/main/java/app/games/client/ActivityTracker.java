/*
 * Keeps a weak reference to the app's current activity. It is fed by an ActivityCallbacks of kind
 * 0 once register() has attached that callback to the Application. One shared instance is created
 * lazily by getInstance. setCurrentActivity, getCurrentActivity, register and the destroy callback
 * all synchronize on the same lock field.
 */
package app.games.client;

import common.Preconditions;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Tracks the current activity and notifies listeners when it changes. */
public final class ActivityTracker
{
    /** Holds the singleton instance. */
    public static final AtomicReference<ActivityTracker> instance = new AtomicReference<>();

    public final ActivityCallbacks callbacks = new ActivityCallbacks(0, this);
    public final Object lock = new Object();

    public final Application application;
    /**
     * Backed by a WeakHashMap, so listeners are held weakly and vanish once nothing else
     * references them.
     */
    public final Set<ActivityListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<ActivityListener, Boolean>());

    /** Stores a reference to the current activity. */
    public WeakReference<Activity> activityRef;

    /** Determines if the lifecycle callbacks have been registered. */
    public boolean registered = false;

    public ActivityTracker(Application application)
    {
        this.application = application;
    }

    public static ActivityTracker getInstance(Application application)
    {
        Preconditions.checkNotNull(application);
        ActivityTracker existing = instance.get();
        if (existing != null) return existing;

        ActivityTracker created = new ActivityTracker(application);
        // Retries only while the slot is still empty. If another thread wins the race, its
        // instance is returned and this one is discarded, and the application argument of any
        // later call is ignored.
        while (!instance.compareAndSet(null, created) && instance.get() == null) {}
        return instance.get();
    }

    public static void setCurrentActivity(ActivityTracker eb, Activity activity)
    {
        Preconditions.checkNotNull(activity);
        synchronized (eb.lock)
        {
            // Listeners are notified only on a real change, and they run while the lock is held.
            if (eb.getCurrentActivity() != activity)
            {
                eb.activityRef = new WeakReference<>(activity);
                for (ActivityListener listener : eb.listeners) listener.onActivityChanged(activity);
            }
        }
    }

    public final Activity getCurrentActivity()
    {
        synchronized (lock)
        {
            WeakReference<Activity> wr = activityRef;
            return (wr == null) ? null : wr.get();
        }
    }

    public final void register()
    {
        synchronized (lock)
        {
            // The flag makes repeated calls register the callbacks only once.
            if (!registered)
            {
                application.registerActivityLifecycleCallbacks(callbacks);
                registered = true;
            }
        }
    }
}
