/*
 * Runs one of two InstantActivity tasks by kind. Kind 0 moves levelIndex forward by 2, rebuilds
 * and shows the board, hides the status icon and frame, then clears gameOver. Any other kind shows
 * an alert whose buttons hand this runnable to ActionDialogListener.
 */
package app.dorbeno.callbacks;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.meldatia.game.dorbeno.InstantActivity;
import com.meldatia.game.dorbeno.R;

public final class InstantRunnable implements java.lang.Runnable {
    public final int kind;
    public final InstantActivity activity;

    public InstantRunnable(InstantActivity a, int b) {
        kind = b;
        activity = a;
    }

    @Override
    public final void run() {
        InstantActivity activity = this.activity;

        switch (kind) {
            case 0:
                activity.levelIndex += 2;

                activity.setupBoard();

                InstantActivity.showViews(activity.boardContainer);
                InstantActivity.hideViews(activity, new View[]{activity.statusIcon, activity.frameView});

                activity.gameOver = false;

                break;
            default:
                // setCancelable(false) leaves only the two buttons to close it: the negative
                // button uses action 1, which hides the status icon and resets the timer, and the
                // neutral button uses action 0, which exits.
                new AlertDialog.Builder(new ContextThemeWrapper(activity.self, R.style.AlertDialogStyle)).setIcon(R.drawable.bell).setTitle(R.string.text64).setMessage(activity.getString(R.string.text57) + "\n\n" + activity.getString(R.string.text95) + "\n\n" + activity.getString(R.string.text58)).setCancelable(false).setNegativeButton(activity.boldString(R.string.text68), new ActionDialogListener(1, this)).setNeutralButton(R.string.text34, new ActionDialogListener(0, this)).show();

                break;
        }
    }
}
