/*
 * Dialog click handler whose action is fixed when it is built. A which of 0 starts a timed game on
 * the held activity, and any other value switches that activity to screen 3.
 */
package app.dorbeno.callbacks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.meldatia.game.dorbeno.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int which;       // 0 = startTimedGame, otherwise switchScreen(3)
    public final ActivityTimerTask activity;

    public DialogClickListener(ActivityTimerTask activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    /**
     * The button argument is never read, so the outcome depends only on which. Both branches cast
     * the held activity to MainActivity, so it must be one or the cast throws ClassCastException.
     */
    public final void onClick(DialogInterface dialogInterface, int button) {
        ActivityTimerTask activityTimerTask = activity;
        switch (which) {
            case 0:
                activityTimerTask.getClass();
                SharedPreferences sharedPreferences = MainActivity.sharedPreferences;
                ((MainActivity) activityTimerTask.activity).startTimedGame();
                break;
            default:
                SharedPreferences sharedPreferences2 = MainActivity.sharedPreferences;
                MainActivity mainActivity = (MainActivity) activityTimerTask.activity;
                mainActivity.switchScreen(3);
                break;
        }
    }
}
