/*
 * Advances a countdown on the Timer's thread and passes the screen update to the UI thread. Kind 0
 * only posts TaskRunnable 19 on a DemoActivity. Kind 1 and every other kind add the tick period
 * divided by 1000 to the activity's elapsed count, recompute remaining time floored at zero, then
 * post a UI runnable. Those two branches do nothing while InstantActivity.gameOver or
 * MainActivity.timerPaused is set.
 */
package app.dorbeno.callbacks;

import android.app.Activity;

import app.tasks.TaskRunnable;

import com.meldatia.game.dorbeno.DemoActivity;
import com.meldatia.game.dorbeno.InstantActivity;
import com.meldatia.game.dorbeno.MainActivity;

import java.util.TimerTask;

import actions.ActionRunnableTwo;

public final class ActivityTimerTask extends TimerTask {
    public final Activity activity;
    public final int kind;

    public ActivityTimerTask(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((DemoActivity) activity).runOnUiThread(new TaskRunnable(19, this));

                break;
            case 1: {
                InstantActivity _activity = (InstantActivity) activity;

                if (!_activity.gameOver) {
                    // Integer division: a period of 1000 adds 1 and 2500 adds 2, while any period
                    // under 1000 adds 0.
                    long delta = _activity.tickPeriod / 1000;

                    _activity.elapsedTime += delta;

                    _activity.remainingTime = _activity.timeLimit - _activity.elapsedTime;
                    // E.g. timeLimit 60 and elapsed 61 give -1, which is stored as 0.
                    if (_activity.remainingTime < 0) {
                        _activity.remainingTime = 0;
                    }

                    _activity.runOnUiThread(new TaskRunnable(20, this));
                }

                break;
            }
            default: {
                MainActivity activity = (MainActivity) this.activity;

                if (!activity.timerPaused) {
                    long delta = activity.timerPeriod / 1000;

                    activity.timerTicks += delta;

                    activity.remainingTime = activity.timeLimit - activity.timerTicks;
                    if (activity.remainingTime < 0) {
                        activity.remainingTime = 0;
                    }

                    activity.runOnUiThread(new ActionRunnableTwo(4, this));
                }

                break;
            }
        }
    }
}
