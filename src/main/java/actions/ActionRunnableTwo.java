/*
 * A Runnable that switches on kind: kind 3 calls InstantActivity.setupBoard, and every other kind
 * casts target to an ActivityTimerTask and works on its MainActivity. In that second branch the
 * timer text is always refreshed, but the end-of-run steps happen only once the time is used up.
 * Those steps are, in order: stop the timer, store a new best timed score, submit the score to the
 * leaderboard, refresh the score display and show the result dialog.
 */
package actions;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import app.dorbeno.callbacks.ActivityTimerTask;
import app.dorbeno.callbacks.DialogClickListener;

import com.meldatia.game.dorbeno.InstantActivity;
import com.meldatia.game.dorbeno.MainActivity;
import com.meldatia.game.dorbeno.R;

import games.ApiClient;
import games.ScoreEntry;

import provider.FirebaseProvider;

/**
 * Kind 3 builds the instant board once its container is laid out; kind 4 is the timed game's
 * tick on the UI thread: it shows the remaining time and ends the run at zero.
 */
public final class ActionRunnableTwo implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnableTwo(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((InstantActivity) target).setupBoard();
                break;
            default: {
                ActivityTimerTask task = (ActivityTimerTask) target;
                MainActivity a = (MainActivity) task.activity;
                long left = a.remainingTime;
                // remainingTime is split into whole minutes and seconds, zero-padded to two
                // digits; for example 125 gives "02:05".
                a.timerText.setText(String.format("%02d:%02d", left / 60L, left % 60L));
                // The run ends only when time is at or below zero and a timer still exists.
                // Because gameTimer is nulled below, any later tick only redraws the text and
                // never shows a second dialog.
                if (left > 0L || a.gameTimer == null) {
                    break;
                }
                a.gameTimer.cancel();
                a.gameTimer = null;
                a.timerTicks = 0L;
                // timerPaused makes GameTouchListener ignore all touches until a new run clears
                // it.
                a.timerPaused = true;
                // The best scores are indexed first by skill level and then by puzzle set. Nothing
                // is written unless the new total beats the stored one.
                Integer[][] best = MainActivity.loadBestTimedScores();
                if (a.totalScore > best[a.skillLevel][a.puzzleSetIndex]) {
                    best[a.skillLevel][a.puzzleSetIndex] = a.totalScore;
                    // Serialisation puts rows joined by ";" and cells joined by ","; for example
                    // {{10,0},{5,7}} is stored as "10,0;5,7".
                    String[] rows = new String[best.length];
                    for (int i = 0; i < best.length; i++) {
                        rows[i] = TextUtils.join(",", best[i]);
                    }
                    MainActivity.sharedPreferences.edit().putString("BEST_TIMED_SCORES", TextUtils.join(";", rows)).apply();
                }
                // A score is submitted only for a signed-in player with a positive total. The
                // leaderboard id uses the same skill/set indices as the best-score table.
                if (a.isSignedIn() && a.totalScore > 0) {
                    String leaderboard = a.getString(a.timedLeaderboardIds[a.skillLevel][a.puzzleSetIndex]);
                    ((ApiClient) FirebaseProvider.getClient().target).submitScore(new ScoreEntry(leaderboard, a.totalScore));
                }
                a.updateScoreDisplay();
                // The dialog can't be cancelled, so the player must choose. DialogClickListener
                // gets the same task with 0 for play again and 1 for back.
                new AlertDialog.Builder(new ContextThemeWrapper(a, R.style.AlertDialogStyle)).setIcon(R.drawable.mode_timed)
                        .setTitle(R.string.time_up)
                        .setMessage(a.getString(R.string.timed_result, a.solvedCount, a.totalScore))
                        .setCancelable(false)
                        .setPositiveButton(R.string.play_again, new DialogClickListener(task, 0))
                        .setNegativeButton(R.string.back, new DialogClickListener(task, 1)).show();
                break;
            }
        }
    }
}
