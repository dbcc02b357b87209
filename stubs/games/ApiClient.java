// Stand-in for Play Games' clients (leaderboards, achievements, events and snapshots; one class after R8): with no
// Play Games app, the player's best scores, achievements, event counts and saved games are kept in this process.
// Each call answers a finished task: an Intent for the leaderboard and achievement screens, the stored data otherwise.
package games;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import apicalls.GamesApiCall;
import billing.TokenParams;
import common.IdRequest;
import config.ApiFailure;
import leaderboard.LeaderboardScores;
import leaderboard.ScoreBuffer;
import logging.LogMessage;
import requests.RequestInfo;
import results.Results;
import snapshots.Snapshot;
import tasks.AsyncResult;

import com.google.android.gms.common.data.DataHolder;

import java.util.HashMap;
import java.util.HashSet;

public final class ApiClient {
    public static final HashMap<String, Long> scores = new HashMap<>();
    public static final HashSet<String> achievements = new HashSet<>();
    public static final HashMap<String, Long> events = new HashMap<>();
    public static final HashMap<String, byte[]> snapshots = new HashMap<>();
    public final ConnectionHolder connection;

    public ApiClient(ConnectionHolder connection) {
        this.connection = connection;
    }

    // GamesApiCall 25 asks for the achievements screen; IdRequest kind 1 adds one to an event, kind 2 asks for a
    // leaderboard's screen.
    public AsyncResult sendRequest(Object call) {
        if (call instanceof GamesApiCall) return Results.completed(new Intent("games.SHOW_ACHIEVEMENTS"));
        IdRequest request = (IdRequest) call;
        if (request.kind == 1) {
            events.merge(request.id, 1L, Long::sum);
            return Results.completed(null);
        }
        return Results.completed(new Intent("games.SHOW_LEADERBOARD").putExtra("leaderboardId", request.id));
    }

    public void submitScore(ScoreEntry entry) {
        // Keeps the larger score even on leaderboards where smaller is better, which Play Games
        // ranks the other way.
        scores.merge(entry.leaderboardId, entry.score, Math::max);
    }

    public void unlockAchievement(TokenParams params) {
        achievements.add(params.token);
    }

    // The player's best score on the leaderboard named by the request's tag: one "raw_score" row, none before a submit.
    public AsyncResult loadScore(LogMessage request) {
        // The time span in `kind` is ignored, unlike Play Games.
        Long best = scores.get(request.tag);
        long[][] rows = best == null ? new long[0][] : new long[][] {{best}};
        DataHolder holder = new DataHolder(new String[] {"raw_score"}, rows);
        return Results.completed(new LoadResult(new LeaderboardScores(new ScoreBuffer(holder))));
    }

    // Without `create`, only a saved game that was committed before opens.
    public AsyncResult openRequest(RequestInfo request) {
        if (!request.create && !snapshots.containsKey(request.name)) {
            return Results.failed(new ApiFailure(new Status(4000, "Snapshot not found", null, null)));
        }
        return Results.completed(new Snapshot(request.name, snapshots.get(request.name)));
    }

    public AsyncResult commitAndClose(Snapshot snapshot) {
        snapshots.put(snapshot.name, snapshot.data);
        return Results.completed(snapshot);
    }
}
