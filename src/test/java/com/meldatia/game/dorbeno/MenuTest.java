/*
 * Walks MainActivity's menus and toolbar buttons against preferences seeded per test. The menus
 * test goes from the main list through skills, puzzle sets and the grid into a game, checking
 * totals, counts and marks, then backs out one screen mode per press until a second back at the
 * top exits. The other test cycles themes and mute, follows the info dialog to the store page and
 * times the keep-screen-on flag.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import app.dorbeno.callbacks.ThemeUtils;

import java.security.Permission;
import java.time.Duration;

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
public class MenuTest {
    private SharedPreferences prefs;

    @Before
    public void reset() {
        // Cached levels and selection are static, so they are reset; DEMO_SHOWN stops the hand-off
        // to the demo.
        ThemeUtils.levels = null;
        ThemeUtils.selectedIndex = -1;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("DEMO_SHOWN", true).commit();
    }

    // Main list -> skills with totals -> sets with solved counts -> puzzle grid with marks -> game; back out and exit.
    @Test
    public void menus() {
        // Seeds one skill total and one hints record; the checks below expect 160 in the first
        // skill row, 2 and 12 in the first set row, and marks on grid cells 0 and 2.
        prefs.edit().putString("TOTAL_SCORES", "160,0,0,0").putString("HINTS_USED_0_0", "0 1").commit();
        MainActivity a = start();
        Adapter list = a.puzzleListView.getAdapter();
        assertEquals(4, list.getCount());
        assertEquals("Timed", list.getItem(2));
        a.puzzleListView.performItemClick(null, 1, 0);
        assertEquals(2, a.screenMode);
        assertEquals("160", text(a.puzzleListView.getAdapter(), 0, R.id.item_detail_highscore));
        assertEquals("", text(a.puzzleListView.getAdapter(), 1, R.id.item_detail_highscore));
        // Row 0's view is passed as the convert view for row 1; since row 1 has no score, the
        // detail's parent must be hidden again rather than left visible from row 0.
        View recycled = a.puzzleListView.getAdapter().getView(1, a.puzzleListView.getAdapter().getView(0, null, null), null);
        assertEquals(View.GONE, ((View) recycled.findViewById(R.id.item_detail).getParent()).getVisibility());
        a.puzzleListView.performItemClick(null, 0, 0);
        assertEquals(3, a.screenMode);
        assertEquals("2", text(a.puzzleListView.getAdapter(), 0, R.id.item_detail));
        assertEquals("12", text(a.puzzleListView.getAdapter(), 0, R.id.item_detail_highscore));
        a.puzzleListView.performItemClick(null, 0, 0);
        assertEquals(4, a.screenMode);
        Adapter grid = a.puzzleGridView.getAdapter();
        int[] marks = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < marks.length; i++)
            assertEquals(marks[i], grid.getView(i, null, a.puzzleGridView).findViewById(R.id.item_thumbnail).getVisibility());
        a.puzzleGridView.performItemClick(null, 2, 0);
        assertEquals(5, a.screenMode);
        // The game holds the very puzzle object at position 2 of the first set.
        assertSame(ThemeUtils.levels[0].tiles.get(2), a.currentPuzzle);
        // Each back press moves one screen mode up, from 5 down to 1.
        for (int mode = 4; mode >= 1; mode--) {
            a.onBackPressed();
            assertEquals(mode, a.screenMode);
        }
        // At the top level the first back only warns with a toast.
        a.onBackPressed();
        assertEquals(a.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // The second back calls System.exit; checkExit throws instead so the JVM survives, and
        // checkPermission lets everything else through, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            a.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            // Finishing has already begun before the exit call.
            assertTrue(a.isFinishing());
        } finally {
            System.setSecurityManager(old);
        }
    }

    // Theme cycle and mute persisted, info dialog's rate link, keep-awake cleared after 3 idle minutes.
    @Test
    public void themeMuteInfoKeepAwake() {
        MainActivity a = start();
        // Expected tint per press in cycle order; THEME steps 1, 2, 3, 0, and only themes 1 and 2
        // set a shader.
        int[] tints = {-4015957, -8431826, -3355444, -8626875};
        for (int t = 1; t <= 4; t++) {
            a.findViewById(R.id.btnTheme).performClick();
            assertEquals(t % 4, prefs.getInt("THEME", -1));
            assertEquals(tints[t - 1], ThemeUtils.tintColor);
            assertEquals(t % 4 == 1 || t % 4 == 2, ThemeUtils.shader != null);
        }
        a.findViewById(R.id.btnMute).performClick();
        assertTrue(prefs.getBoolean("IS_MUTE", false));
        // A new activity reads IS_MUTE back.
        assertTrue(start().isMuted);
        a.findViewById(R.id.btnInfo).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.info_title), shadowOf(info).getTitle().toString());
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(a.getString(R.string.play_store_url)), rate.getData());
        View content = a.findViewById(android.R.id.content);
        assertTrue(content.getKeepScreenOn());
        // These checks bracket the three-minute idle limit: the flag holds after 170 more seconds,
        // is gone 20 seconds later, and user interaction sets it again.
        idle(Duration.ofSeconds(170));
        assertTrue(content.getKeepScreenOn());
        idle(Duration.ofSeconds(20));
        assertFalse(content.getKeepScreenOn());
        a.onUserInteraction();
        assertTrue(content.getKeepScreenOn());
    }

    /**
     * Builds a new row with no convert view and fails if the field is missing.
     */
    private static String text(Adapter adapter, int position, int id) {
        TextView view = adapter.getView(position, null, null).findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    /**
     * One second of looper time lets work posted during start-up run.
     */
    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ofSeconds(1));
        return a;
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
