/*
 * On a dialog button tap, stops any running game timer, clears the timer reference and tick count,
 * then switches to screen n.
 */
package app.dorbeno.callbacks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.meldatia.game.dorbeno.MainActivity;

import java.util.Timer;

/*
    Helper callback for stopping a timer and switching screen.
*/
public final class TimerCancelListener implements DialogInterface.OnClickListener {

    public final MainActivity a;
    public final int n;

    public TimerCancelListener(MainActivity activity, int i) {
        a = activity;
        n = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences unused = MainActivity.sharedPreferences;
        MainActivity a2 = a;
        Timer t = a2.gameTimer;
        if (t != null) {
            t.cancel();
        }
        // The reference and tick count are reset whether or not a timer was running.
        a2.gameTimer = null;
        a2.timerTicks = 0L;
        a2.switchScreen(n);
    }
}
