/*
 * Bridges Android activity lifecycle callbacks to one of two targets, chosen by kind. With kind 0
 * the target is an ActivityTracker: start and resume record the activity as current, destroy
 * clears it, and other events are ignored. With any other kind the target is a TaskExecutor, and
 * every event is wrapped in an ActivityTask or ActivityEventTask and handed to it.
 * Save-instance-state is the one path that waits for the executed task, copying any Bundle it
 * returns into the outgoing state.
 */
package app.games.client;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import tracking.ActivityEventTask;
import tracking.ActivityTask;
import tracking.BundleReceiver;
import tracking.TaskExecutor;

import java.lang.ref.Reference;

/**
 * Lifecycle callbacks that either keep the current activity of an {@link ActivityTracker} up to
 * date (kind 0) or hand every lifecycle event to a {@link TaskExecutor} (any other kind).
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks
{
    /**
     * Selects the behaviour of every callback: 0 means tracker mode and any other value means
     * executor mode.
     */
    public final int kind;
    /**
     * The runtime type must match kind, ActivityTracker for 0 and TaskExecutor otherwise; a
     * mismatch throws ClassCastException on the first lifecycle event.
     */
    public final Object target;

    public ActivityCallbacks(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    private void ignoreCreated(Activity activity, Bundle savedInstanceState) {}

    private void ignorePaused(Activity activity) {}

    private void ignoreSaveInstanceState(Activity activity, Bundle outState) {}

    private void ignoreStopped(Activity activity) {}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        // Tracker mode ignores creation, so the activity only becomes current once it is started.
        switch (kind)
        {
            case 0:
                break;
            default:
            {
                ActivityTask task = new ActivityTask(this, savedInstanceState, activity);
                ((TaskExecutor) target).execute(task);
                break;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        switch (kind)
        {
            case 0:
                ActivityTracker.setCurrentActivity((ActivityTracker) target, activity);
                return;
            default:
            {
                // Each lifecycle event gets its own code (0 started, 1 resumed, 2 paused, 3
                // stopped, 4 destroyed), so the executed task can tell them apart.
                ActivityEventTask task = new ActivityEventTask(this, activity, 0);
                ((TaskExecutor) target).execute(task);
                return;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        switch (kind)
        {
            case 0:
                ActivityTracker.setCurrentActivity((ActivityTracker) target, activity);
                return;
            default:
            {
                ActivityEventTask task = new ActivityEventTask(this, activity, 1);
                ((TaskExecutor) target).execute(task);
                return;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        switch (kind)
        {
            case 0:
                break;
            default:
            {
                ActivityEventTask task = new ActivityEventTask(this, activity, 2);
                ((TaskExecutor) target).execute(task);
                break;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        switch (kind)
        {
            case 0:
                break;
            default:
            {
                ActivityEventTask task = new ActivityEventTask(this, activity, 3);
                ((TaskExecutor) target).execute(task);
                break;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        switch (kind)
        {
            case 0:
                break;
            default:
            {
                // The receiver lets the executed task hand a Bundle back to this thread, so
                // outState is filled here before the callback returns.
                BundleReceiver receiver = new BundleReceiver();
                ActivityTask task = new ActivityTask(this, activity, receiver);
                ((TaskExecutor) target).execute(task);
                // Waits up to 50 ms for the state to save.
                Bundle saved = receiver.getBundle(50L);
                // A null result leaves outState untouched rather than failing the save.
                if (saved != null)
                {
                    outState.putAll(saved);
                }
                break;
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        switch (kind)
        {
            case 0:
            {
                ActivityTracker eb = (ActivityTracker) target;
                // Locking on the tracker's lock keeps the check and the clear atomic against
                // setCurrentActivity.
                synchronized (eb.lock)
                {
                    Reference<Activity> ref = eb.activityRef;
                    // Only the tracked activity clears the reference, so destroying an older
                    // activity after a newer one has started leaves the newer one current.
                    if (ref != null && ref.get() == activity)
                    {
                        eb.activityRef = null;
                    }
                }
                return;
            }
            default:
            {
                ActivityEventTask task = new ActivityEventTask(this, activity, 4);
                ((TaskExecutor) target).execute(task);
                return;
            }
        }
    }
}
