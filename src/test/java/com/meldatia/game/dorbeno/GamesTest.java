/*
 * Drives MainActivity through its game-services features and reads the results back from static
 * collections in ApiClient. After sign-in on start, list positions choose what the leaderboard
 * button opens, a chooser picks one of 16 boards, and another position opens achievements. Each
 * launch is caught as an activity started for result with its request code. Opening a puzzle saves
 * a snapshot, and dragging every piece home posts scores and unlocks an achievement.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.dorbeno.callbacks.ThemeUtils;
import games.ApiClient;
import games.ConnectionHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamesTest {
    /**
     * Clears the static records and cached levels so nothing from an earlier test leaks in;
     * DEMO_SHOWN keeps MainActivity from handing off to the demo.
     */
    @Before
    public void reset() {
        ThemeUtils.levels = null;
        ThemeUtils.selectedIndex = -1;
        ApiClient.scores.clear();
        ApiClient.achievements.clear();
        ApiClient.snapshots.clear();
        ConnectionHolder.signIn = null;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("DEMO_SHOWN", true).commit();
    }

    // Sign-in, leaderboards (timed chooser), achievements, snapshot save and open, scores on a solve.
    @Test
    public void playGames() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(a.signedIn);
        assertEquals(View.GONE, a.signInButton.getVisibility());
        // Exactly one snapshot open fails during start-up, counted from the log.
        assertEquals(1, snapshotErrors());
        View board = a.findViewById(R.id.btnLeaderboard);
        a.puzzleListView.performItemClick(null, 1, 0);
        board.performClick();
        assertEquals(a.getString(R.string.leaderboard_overall), opened(a, 9004).getStringExtra("leaderboardId"));
        a.onBackPressed();
        a.puzzleListView.performItemClick(null, 2, 0);
        board.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser lists 16 boards; position 5 maps to the intermediate level-2 countdown
        // board.
        assertEquals(16, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser).clickOnItem(5);
        assertEquals(a.getString(R.string.leaderboard_best_countdown_intermediate_l2),
                opened(a, 9004).getStringExtra("leaderboardId"));
        a.onBackPressed();
        a.puzzleListView.performItemClick(null, 3, 0);
        assertEquals("games.SHOW_ACHIEVEMENTS", opened(a, 9003).getAction());
        // List positions 1, 0, 0 and then grid position 0 walk the menus down into the first
        // puzzle.
        a.puzzleListView.performItemClick(null, 1, 0);
        a.puzzleListView.performItemClick(null, 0, 0);
        a.puzzleListView.performItemClick(null, 0, 0);
        a.puzzleGridView.performItemClick(null, 0, 0);
        idle();
        // Once the puzzle is open, the snapshot stored under the package name holds the same bytes
        // as SAVED_GAME.
        assertArrayEquals(MainActivity.sharedPreferences.getString("SAVED_GAME", "").getBytes(),
                ApiClient.snapshots.get(a.getPackageName()));
        // Moving every piece to its home cell solves the puzzle, which reports 160 to both the
        // beginner and overall boards.
        for (int i = 0; i < a.currentPuzzle.pieces.size(); i++) Drag.home(a.gameView, i, a.boardLeft, a.boardTop);
        idle();
        assertEquals(Long.valueOf(160), ApiClient.scores.get(a.getString(R.string.leaderboard_beginner)));
        assertEquals(Long.valueOf(160), ApiClient.scores.get(a.getString(R.string.leaderboard_overall)));
        assertTrue(ApiClient.achievements.contains(a.getString(R.string.achievement_first_puzzle)));
    }

    /**
     * Drains the looper, then consumes the next activity started for result, so each call sees the
     * following launch in order.
     */
    private static android.content.Intent opened(MainActivity a, int code) {
        idle();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(code, started.requestCode);
        return started.intent;
    }

    /**
     * Counts log entries under the hexadev tag that begin with the snapshot open error.
     */
    private static long snapshotErrors() {
        return ShadowLog.getLogsForTag("hexadev").stream()
                .filter(l -> l.msg.startsWith("Error while opening Snapshot")).count();
    }


    /**
     * Runs the main-looper tasks already due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
