/*
 * Opens the leaderboard for the level at the tapped position, mapping the dialog's which index
 * through the levels array.
 */
package app.dorbeno.callbacks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.meldatia.game.dorbeno.MainActivity;

/*
    Helper callback that shows the leaderboard for the chosen level.
*/
public final class LevelSelectListener implements DialogInterface.OnClickListener {

    public final MainActivity a;
    public final int[] lvls;

    public LevelSelectListener(MainActivity activity, int[] levels) {
        a = activity;
        lvls = levels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences unused = MainActivity.sharedPreferences;
        MainActivity a2 = a;
        // A negative or too large which throws ArrayIndexOutOfBoundsException.
        a2.showLeaderboard(lvls[which]);
    }
}
