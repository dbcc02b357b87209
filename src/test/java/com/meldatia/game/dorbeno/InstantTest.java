/*
 * Marks the app as an instant app and follows MainActivity's hand-off to InstantActivity through
 * timed rounds. The test cancels the activity's timer and ticks it by hand, so each countdown
 * second is explicit. The click helper answers the newest dialog and returns its title, which
 * tells which dialog was shown. The run covers the forfeit and time-up dialogs, the sound toggle,
 * a hint, a solve that moves to a later level, and the closing dialog that relaunches MainActivity
 * as a new task.
 */
package com.meldatia.game.dorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;

import app.dorbeno.callbacks.ActivityTimerTask;
import app.dorbeno.callbacks.ThemeUtils;
import app.dorbeno.callbacks.TileInfo;

import java.time.Duration;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstantTest {
    @Before
    public void reset() {
        ThemeUtils.levels = null;
        ThemeUtils.selectedIndex = -1;
    }

    // Instant launch, round, forfeit and time-up dialogs, sound, hint, solve -> next level, full game.
    @Test
    public void instantPlay() {
        Application app = RuntimeEnvironment.getApplication();
        // With the instant flag set on the package's application info, the launch goes to
        // InstantActivity instead of the main menu.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertTrue(Robolectric.buildActivity(MainActivity.class, launch).create().get().isFinishing());
        Intent forward = shadowOf(app).getNextStartedActivity();
        assertEquals(InstantActivity.class.getName(), forward.getComponent().getClassName());
        ActivityController<InstantActivity> play = Robolectric.buildActivity(InstantActivity.class, forward).setup();
        InstantActivity a = play.get();
        idle(Duration.ofSeconds(2));
        assertEquals(a.getString(R.string.text64), click(AlertDialog.BUTTON_NEGATIVE));
        // From here the test owns the clock: one tick shows 00:59.
        a.timer.cancel();
        assertEquals(View.GONE, a.statusIcon.getVisibility());
        tick(a);
        assertEquals("00:59", a.timerText.getText().toString());
        // Back ends play and asks to forfeit; the neutral answer resumes the round.
        a.onBackPressed();
        assertTrue(a.gameOver);
        assertEquals(a.getString(R.string.msg_title_confirm_forfeit), click(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(a.gameOver);
        a.findViewById(R.id.btnSound).performClick();
        assertTrue(a.soundMuted);
        // Ticks until the round clears its timer, capped at 100 so a timer that never clears
        // cannot hang the test; the clock then reads 00:00.
        for (int i = 0; i < 100 && a.timer != null; i++) tick(a);
        assertEquals("00:00", a.timerText.getText().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .endsWith(a.getString(R.string.msg_hint_penalty)));
        assertEquals(a.getString(R.string.msg_title_exit), click(AlertDialog.BUTTON_NEGATIVE));
        idle(Duration.ofSeconds(1));
        // The next round starts its own timer, cancelled again so a single tick can be run by
        // hand.
        a.timer.cancel();
        tick(a);
        assertEquals(3, a.levelIndex);
        a.findViewById(R.id.btnHint).performClick();
        TileInfo hinted = a.puzzle.getPiece(0);
        assertEquals(a.offsetX + hinted.pivotX, hinted.spanX);
        idle(Duration.ofSeconds(2));
        assertTrue(hinted.highlighted);
        // Piece 0 is already home from the hint, so dragging the rest from index 1 finishes the
        // solve in one attempt.
        for (int i = 1; i < a.puzzle.pieces.size(); i++) Drag.home(a.gameView, i, a.offsetX, a.offsetY);
        assertEquals(View.VISIBLE, a.statusIcon.getVisibility());
        assertEquals(1, a.attemptCount);
        idle(Duration.ofSeconds(1));
        // One second after the solve the level index moves from 3 to 5.
        assertEquals(5, a.levelIndex);
        assertFalse(a.gameOver);
        a.onBackPressed();
        assertEquals(a.getString(R.string.msg_title_confirm_forfeit), click(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(a.getString(R.string.msg_solved), click(AlertDialog.BUTTON_NEGATIVE));
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), full.getComponent().getClassName());
        // The relaunch carries NEW_TASK and CLEAR_TASK, so the instant task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, full.getFlags());
        InstantActivity.resetTimer(a);
        play.destroy();
        assertThrows(IllegalStateException.class, () -> a.timer.schedule(new TimerTask() { public void run() {} }, 1000L));
    }

    /**
     * Fails unless the latest dialog is showing, presses the button, drains the looper and returns
     * that dialog's title.
     */
    private static String click(int which) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(which).performClick();
        idle(Duration.ZERO);
        return shadowOf(d).getTitle().toString();
    }

    /**
     * Runs one timer step directly on the test thread, then drains the looper.
     */
    private static void tick(InstantActivity a) {
        new ActivityTimerTask(a, 1).run();
        idle(Duration.ZERO);
    }


    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
