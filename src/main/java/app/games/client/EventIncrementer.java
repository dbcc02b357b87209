/*
 * Sends event increments to the games service over a binder transaction, and batches per-event
 * counts in pendingCounts for a later flush. incrementEvent sends one increment when the client is
 * connected. flushPendingEvents sends each pending total under lock and then empties the map.
 */
package app.games.client;

import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import internal.GamesLog;

import common.GamesClient;
import ipc.MainHandler;
import ipc.ServiceProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Caches multiple requests to {@link #incrementEvent(String, int)}. */
public final class EventIncrementer
{
    public final GamesClientImpl client;
    public final Object lock;
    public final MainHandler handler;

    /**
     * Maps an event id to its accumulated amount; flushPendingEvents reads and clears it while
     * holding lock.
     */
    public final HashMap<String, AtomicInteger> pendingCounts;

    public boolean flushing;

    public EventIncrementer(GamesClientImpl client)
    {
        this.client = client;
        Looper looper = client.getContext().getMainLooper();
        lock = new Object();
        handler = new MainHandler(looper, 2);
        pendingCounts = new HashMap<>();
    }

    /** Attempts to increment an event immediately. */
    public void incrementEvent(String eventId, int amount)
    {
        GamesClient client = this.client;
        try
        {
            if (client.isConnected())
            {
                ServiceProxy service = (GamesServiceProxy) client.getService();
                // The service receives the event id and then the amount, in that order.
                Parcel data = service.obtainParcel();
                data.writeString(eventId);
                data.writeInt(amount);
                service.transact(data, 12017);
            }
            else
            {
                GamesLog.warn("GamesGmsClientImpl", "Unable to increment event " + eventId + " by " + amount + " because the games client is no longer connected");
            }
        }
        catch (RemoteException e)
        {
            GamesLog.error("GamesGmsClientImpl", "service died", e);
        }
        catch (SecurityException e)
        {
            String tag = GamesLog.formatTag("GamesGmsClientImpl");
            // The SecurityException is logged only when the logger's tag is loggable at level 6,
            // Android's ERROR level.
            if (Log.isLoggable((String) GamesLog.logger.tag, 6))
            {
                Log.e(tag, "Is player signed out?", e);
            }
        }
    }

    /** Sends every pending increment and clears them. */
    public void flushPendingEvents()
    {
        synchronized (lock)
        {
            // A send that fails or finds the client disconnected is only logged, and its count is
            // still dropped by the clear below.
            for (Map.Entry<String, AtomicInteger> entry : pendingCounts.entrySet())
            {
                incrementEvent(entry.getKey(), entry.getValue().get());
            }
            pendingCounts.clear();
        }
    }
}
