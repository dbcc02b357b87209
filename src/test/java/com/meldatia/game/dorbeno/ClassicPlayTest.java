/*
 * Robolectric tests of classic play through the real UI. open() clicks through the list and grid
 * to a puzzle, and the tests place pieces with the Drag helper and let the main looper run posted
 * work. They then check the result dialog and the stored preferences. reset() clears the shared
 * ThemeUtils statics and sets DEMO_SHOWN before each test.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.dorbeno.callbacks.PuzzleLevel;
import app.dorbeno.callbacks.ThemeUtils;
import app.dorbeno.callbacks.TileInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicPlayTest {
    private SharedPreferences prefs;

    @Before
    public void reset() {
        ThemeUtils.levels = null;
        ThemeUtils.selectedIndex = -1;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("DEMO_SHOWN", true).commit();
    }

    // Drag, solve (a board with a gap is not solved), dialog, saved scores, prev/next confirm, Continue.
    @Test
    public void classicPlay() {
        MainActivity a = open(0, 0, 0);
        int n = a.currentPuzzle.pieces.size();
        // Leaving one piece off the grid must produce no result dialog even after 2 s.
        for (int i = 0; i < n - 1; i++) Drag.home(a.gameView, i, a.boardLeft, a.boardTop);
        idle(Duration.ofSeconds(2));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Drag.home(a.gameView, n - 1, a.boardLeft, a.boardTop);
        idle(Duration.ofSeconds(2));
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(result.isShowing());
        // With no hints, n pieces score n·n·10; for example, 4 pieces give 160 and five stars.
        assertEquals("Score: " + n * n * 10, ((TextView) result.findViewById(R.id.scoreLine)).getText().toString());
        assertEquals(R.drawable.stars5, stars(result));
        // One character per puzzle of the set: puzzle 0 records 0 hints, and blanks mark puzzles
        // not yet solved.
        assertEquals("0           ", prefs.getString("HINTS_USED_0_0", ""));
        // Only skill 0's total changes; the other three entries stay 0.
        assertEquals(n * n * 10 + ",0,0,0", prefs.getString("TOTAL_SCORES", ""));
        // puzzleIndex has already moved to the next puzzle before the dialog is closed.
        assertEquals(1, a.puzzleIndex);
        click(result, AlertDialog.BUTTON_POSITIVE);
        // A moved piece makes prev/next ask first. In these dialogs the negative button goes
        // ahead, so the index changes only after that click.
        Drag.by(a.gameView, 0, 3, 3);
        a.prevButton.performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, a.puzzleIndex);
        Drag.by(a.gameView, 0, 3, 3);
        a.nextButton.performClick();
        assertEquals(0, a.puzzleIndex);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, a.puzzleIndex);
        // After one piece is placed and another moved, a new activity's Continue must bring back
        // puzzle 1 with the same first two piece states.
        Drag.home(a.gameView, 1, a.boardLeft, a.boardTop);
        Drag.by(a.gameView, 0, 4, -4);
        MainActivity b = start();
        b.puzzleListView.performItemClick(null, 0, 0);
        assertEquals(5, b.screenMode);
        assertEquals(1, b.puzzleIndex);
        for (int i = 0; i < 2; i++)
            assertEquals(a.currentPuzzle.getPiece(i).toString(), b.currentPuzzle.getPiece(i).toString());
    }

    // The hint slides the first unhinted piece home and marks it; the limit by piece count toasts.
    @Test
    public void hint() {
        MainActivity a = open(0, 0, 0);
        // On puzzle 0 the limit is 2 hints.
        assertEquals(2, a.hintLimit);
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.btnHint).performClick();
            // 1200 ms lets the hint animation finish before the piece is checked.
            idle(Duration.ofMillis(1200));
            TileInfo t = a.currentPuzzle.getPiece(i);
            assertTrue(t.highlighted);
            // A hinted piece lands at board origin plus its pivot, is marked highlighted and is
            // saved at once.
            assertEquals(a.boardLeft + t.pivotX, t.spanX);
            assertEquals(a.boardTop + t.pivotY, t.spanY);
            assertTrue(prefs.getString("SAVED_GAME", "").contains(t.toString()));
        }
        // A third hint is refused with a toast and leaves piece 2 and the placed count unchanged.
        a.findViewById(R.id.btnHint).performClick();
        idle(Duration.ofMillis(1200));
        assertEquals(a.getString(R.string.msg_all_placed), ShadowToast.getTextOfLatestToast());
        assertFalse(a.currentPuzzle.getPiece(2).highlighted);
        assertEquals(2, a.currentPuzzle.countPlaced());
    }

    // The result dialog's share button writes dorbeno.png and sends it through the FileProvider.
    @Test
    public void share() {
        MainActivity a = open(0, 0, 0);
        for (int i = 0; i < a.currentPuzzle.pieces.size(); i++) Drag.home(a.gameView, i, a.boardLeft, a.boardTop);
        idle(Duration.ofSeconds(2));
        // The neutral button of the result dialog shares the board.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(new File(a.getFilesDir(), "dorbeno.png").length() > 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content URI from the app's own FileProvider authority, not a file path.
        assertEquals(a.getPackageName() + ".fileprovider", uri.getAuthority());
    }

    // Score (n-h)^2*10 and its stars, the fewest hints kept per puzzle, totals summed per skill only.
    @Test
    public void scoreStarsAndTotals() {
        // Seeds skill 1's total with 500, and set 1's first two puzzles as solved with 1 and 2
        // hints.
        prefs.edit().putString("TOTAL_SCORES", "0,500,0,0").putString("HINTS_USED_0_1", "12").commit();
        MainActivity a = open(0, 0, 0);
        ArrayList set1 = ThemeUtils.levels[1].tiles;
        // The stored scores for those two puzzles are (pieces−1)²·10 and (pieces−2)²·10.
        int m = ((PuzzleLevel) set1.get(0)).pieceCount - 1, k = ((PuzzleLevel) set1.get(1)).pieceCount - 2;
        a.findViewById(R.id.btnHint).performClick();
        idle(Duration.ofMillis(1200));
        for (int i = 1; i < 4; i++) Drag.home(a.gameView, i, a.boardLeft, a.boardTop);
        idle(Duration.ofSeconds(2));
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // One hint on 4 pieces scores (4−1)²·10 = 90 and two stars. Skill 0's total is recomputed
        // as 90 plus set 1's two scores, while skill 1 keeps 500.
        assertEquals("Score: 90", ((TextView) result.findViewById(R.id.scoreLine)).getText().toString());
        assertEquals(R.drawable.stars2, stars(result));
        String totals = 90 + m * m * 10 + k * k * 10 + ",500,0,0";
        assertEquals(totals, prefs.getString("TOTAL_SCORES", ""));
        click(result, AlertDialog.BUTTON_POSITIVE);
        // Back on puzzle 0, two hints score (4−2)²·10 = 40. The record keeps the better 1 hint, so
        // the totals stay the same.
        a.prevButton.performClick();
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.btnHint).performClick();
            idle(Duration.ofMillis(1200));
        }
        for (int i = 2; i < 4; i++) Drag.home(a.gameView, i, a.boardLeft, a.boardTop);
        idle(Duration.ofSeconds(2));
        assertEquals("Score: 40", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.scoreLine)).getText().toString());
        assertEquals("1           ", prefs.getString("HINTS_USED_0_0", ""));
        assertEquals(totals, prefs.getString("TOTAL_SCORES", ""));
    }

    // Continue restores only a saved game of the same board size and puzzle code, else loads the puzzle fresh.
    @Test
    public void savedGameFallback() {
        // Opens puzzle 1 so its saved game holds a real layout to tamper with.
        MainActivity a = open(0, 0, 1);
        Object fresh = ThemeUtils.levels[0].tiles.get(1);
        String saved = prefs.getString("SAVED_GAME", "");
        String[] parts = saved.split("<br>");
        // Two broken saves, built from the valid one split on "<br>": one with a different board
        // width in field 5, and one with puzzle 0's layout in field 2.
        String[] bad = {saved.replace("<br>" + parts[5] + "<br>", "<br>" + (a.boardWidth + 1) + "<br>"),
                saved.replace("<br>" + parts[2] + "<br>", "<br>" + ((PuzzleLevel) ThemeUtils.levels[0].tiles.get(0)).layoutSpec + "<br>")};
        for (String s : bad) {
            assertNotSame(saved, s);
            prefs.edit().putString("SAVED_GAME", s).commit();
            a.loadPuzzle(true);
            // Each mismatch must yield the very level object from ThemeUtils.levels, meaning the
            // puzzle was loaded fresh.
            assertSame(fresh, a.currentPuzzle);
        }
        prefs.edit().putString("SAVED_GAME", saved).commit();
        a.loadPuzzle(true);
        // The intact save is restored into a new object with the same number of pieces.
        assertNotSame(fresh, a.currentPuzzle);
        assertEquals(String.valueOf(((PuzzleLevel) fresh).pieces.size()), String.valueOf(a.currentPuzzle.pieces.size()));
    }

    /**
     * Returns the resource id of the drawable in the dialog's stars view.
     */
    private static int stars(AlertDialog d) {
        return shadowOf(((ImageView) d.findViewById(R.id.stars)).getDrawable()).getCreatedFromResId();
    }

    private static MainActivity start() {
        // Builds the activity through its full lifecycle, then lets 1 s of posted work run.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ofSeconds(1));
        return a;
    }

    private static MainActivity open(int skill, int set, int puzzle) {
        MainActivity a = start();
        a.puzzleListView.performItemClick(null, 1, 0);
        a.puzzleListView.performItemClick(null, skill, 0);
        a.puzzleListView.performItemClick(null, set, 0);
        a.puzzleGridView.performItemClick(null, puzzle, 0);
        idle(Duration.ZERO);
        return a;
    }




    /**
     * Clicks a dialog button and runs any work it posted.
     */
    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle(Duration.ZERO);
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
