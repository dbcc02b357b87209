package runnables;

import com.meldatia.game.dorbeno.MainActivity;

import games.ApiClient;

import holders.ValueHolder;

import snapshots.Snapshot;

import tasks.AsyncResult;
import tasks.Continuation;

/**
 * Kind 7: once the saved-game snapshot is open, writes the saved board into it and commits it
 * with the games client held in the holder.
 */
public final class ContinuationTask implements Continuation {
    public final int kind;
    public final ValueHolder holder;

    public ContinuationTask(int kind, ValueHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object then(AsyncResult task) {
        Snapshot snapshot = (Snapshot) task.getResult();
        // With no saved game, the snapshot gets empty data. getBytes uses the platform default
        // charset.
        snapshot.data = MainActivity.sharedPreferences.getString("SAVED_GAME", "").getBytes();
        // The commit result is returned so a caller can chain on it.
        return ((ApiClient) holder.value).commitAndClose(snapshot);
    }
}
