/*
 * Drives MainActivity through timed mode under Robolectric with a hand-run clock. Each test clears
 * the static ThemeUtils level state and marks the demo as seen, then startTimed opens a timed run
 * by clicking list items and cancels the real gameTimer. From there, tick runs one
 * ActivityTimerTask step directly. Every helper idles the main looper so posted UI work lands
 * before the asserts. Best scores come back as one preference string of four semicolon-separated
 * groups of four numbers.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.dorbeno.callbacks.ActivityTimerTask;
import app.dorbeno.callbacks.ThemeUtils;

import java.time.Duration;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimedTest {
    @Before
    public void reset() {
        // These fields are static, so they outlive a test and must be cleared before the next one.
        ThemeUtils.levels = null;
        ThemeUtils.selectedIndex = -1;
        // Marks the first-run demo as seen, as StartApp's demoShown flag does.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("DEMO_SHOWN", true).commit();
    }

    // Timed run of shuffled puzzles, countdown, score, time-up with best score, reset dialog on leaving.
    @Test
    public void timedRun() {
        MainActivity a = startTimed(0, 0);
        assertEquals(new TreeSet<>(ThemeUtils.shuffledIndices(0)), new TreeSet<>(a.puzzleOrder));
        assertEquals(a.puzzleOrder.get(0), a.puzzleIndex);
        assertEquals("02:00", a.timerText.getText().toString());
        tick(a);
        assertEquals("01:59", a.timerText.getText().toString());
        // Dragging every piece home solves this puzzle, which the next asserts score as 160 with
        // one solved.
        for (int i = 0; i < a.currentPuzzle.pieces.size(); i++) Drag.home(a.gameView, i, a.boardLeft, a.boardTop);
        assertEquals(160, a.totalScore);
        assertEquals(1, a.solvedCount);
        // After one second of looper time, the run has moved on to the second puzzle in
        // puzzleOrder.
        idle(Duration.ofSeconds(1));
        assertEquals(a.puzzleOrder.get(1), a.puzzleIndex);
        // The 02:00 limit needs 119 more ticks after the first one. The loop ends when gameTimer
        // turns null, and the bound of 200 stops it from spinning if that never happens.
        for (int i = 0; i < 200 && a.gameTimer != null; i++) tick(a);
        assertEquals("00:00", a.timerText.getText().toString());
        AlertDialog up = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.time_up), shadowOf(up).getTitle().toString());
        // Skill 0 and set 0 map to the first number of the first group.
        assertEquals("160,0,0,0;0,0,0,0;0,0,0,0;0,0,0,0",
                MainActivity.sharedPreferences.getString("BEST_TIMED_SCORES", ""));
        click(up, AlertDialog.BUTTON_POSITIVE);
        // The positive button starts a new run with a live gameTimer; cancelling it keeps ticks
        // manual.
        a.gameTimer.cancel();
        assertEquals(0, a.totalScore);
        assertEquals("02:00", a.timerText.getText().toString());
        a.onBackPressed();
        AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reset != up && reset.isShowing() && a.timerPaused);
        click(reset, AlertDialog.BUTTON_NEUTRAL);
        assertNull(a.gameTimer);
        assertEquals(3, a.screenMode);
    }

    // A run's score replaces only its own skill and set's best, and only when higher.
    @Test
    public void bestScoresKeptPerSkillAndSet() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("BEST_TIMED_SCORES", "1,2,3,4;5,6,7,8;9,10,11,12;13,14,15,16").commit();
        MainActivity a = startTimed(1, 2);
        // Skill 1 and set 2 map to the second group's third number, so 7 becomes 50.
        assertEquals("1,2,3,4;5,6,50,8;9,10,11,12;13,14,15,16", finishRun(a, 50));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        a.gameTimer.cancel();
        // 40 is below the stored 50, so the string stays unchanged.
        assertEquals("1,2,3,4;5,6,50,8;9,10,11,12;13,14,15,16", finishRun(a, 40));
    }

    private static String finishRun(MainActivity a, int score) {
        a.totalScore = score;
        // Sitting one tick short of the limit means a single tick ends the run and saves the
        // score.
        a.timerTicks = a.timeLimit - 1;
        tick(a);
        return MainActivity.sharedPreferences.getString("BEST_TIMED_SCORES", "");
    }

    private static MainActivity startTimed(int skill, int set) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ZERO);
        // Position 2 on the first list, then the skill, then the set, each click showing the next
        // list.
        a.puzzleListView.performItemClick(null, 2, 0);
        a.puzzleListView.performItemClick(null, skill, 0);
        a.puzzleListView.performItemClick(null, set, 0);
        // Cancels the timer the run just started, so time moves only through tick.
        a.gameTimer.cancel();
        idle(Duration.ZERO);
        return a;
    }

    private static void tick(MainActivity a) {
        // Runs one timer step on the test thread in place of the cancelled Timer.
        new ActivityTimerTask(a, 2).run();
        idle(Duration.ZERO);
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle(Duration.ZERO);
    }

    private static void idle(Duration d) {
        // Duration.ZERO runs only tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

}
