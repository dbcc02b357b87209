package app.dorbeno.callbacks;

import android.content.DialogInterface;

import com.meldatia.game.dorbeno.MainActivity;

/*
    Helper callback that clears the dialog flag when a dialog is cancelled.
*/
public final class CancelDismissListener implements DialogInterface.OnCancelListener {

    public final MainActivity a;

    public CancelDismissListener(MainActivity activity) {
        a = activity;
    }

    /**
     * Only a cancel clears the flag; a dismiss after a button tap is not seen here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        a.timerPaused = false;
    }
}
