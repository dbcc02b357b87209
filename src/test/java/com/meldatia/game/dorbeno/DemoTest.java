/*
 * Follows a first launch from MainActivity into DemoActivity and through the demo to its exit. The
 * test stops the demo's own stepping and advances it itself with an ActivityTimerTask, draining
 * the main looper after each run. It checks that every piece ends highlighted at its home cell,
 * that the next icon appears only after one extra step, and that clicking it stores DEMO_SHOWN,
 * reopens MainActivity and finishes the demo.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.dorbeno.callbacks.ActivityTimerTask;
import app.dorbeno.callbacks.ThemeUtils;
import app.dorbeno.callbacks.TileInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoTest {
    // First run hands over to the demo, which assembles the puzzle, shows next and records DEMO_SHOWN.
    @Test
    public void firstRunDemo() {
        Application app = RuntimeEnvironment.getApplication();
        // Static selection state can outlive a single test, so it is reset before launching.
        ThemeUtils.selectedIndex = -1;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Only create runs: with no DEMO_SHOWN written here, MainActivity finishes at once and
        // queues the demo.
        assertTrue(Robolectric.buildActivity(MainActivity.class, launch).create().get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), next.getComponent().getClassName());
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, next).setup().get();
        idle(Duration.ZERO);
        // After this each task.run() below is one demo step that the test controls.
        demo.stopDemo();
        ActivityTimerTask task = new ActivityTimerTask(demo, 0);
        for (int i = 0; i < demo.level.pieces.size(); i++) {
            task.run();
            idle(Duration.ofMillis(1100));
        }
        for (TileInfo p : demo.level.pieces) {
            assertTrue(p.highlighted);
            // A placed piece sits at the board origin plus its pivot, the same target Drag.home
            // aims at.
            assertEquals(demo.boardLeft + p.pivotX, p.spanX);
            assertEquals(demo.boardTop + p.pivotY, p.spanY);
        }
        View nextIcon = demo.findViewById(R.id.nextIcon);
        assertEquals(View.GONE, nextIcon.getVisibility());
        // One run beyond the piece count, then 1.5 s of looper time, brings up the next icon.
        task.run();
        idle(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, nextIcon.getVisibility());
        assertEquals(View.GONE, demo.findViewById(R.id.navigateBar).getVisibility());
        assertTrue(nextIcon.performClick());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("DEMO_SHOWN", false));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(demo.isFinishing());
    }

    /**
     * idleFor moves the main looper's clock forward by d and runs each task that falls due in that
     * span.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
