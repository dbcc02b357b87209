/*
 * Reacts to an AlertDialog being dismissed, treating the held Runnable according to action. Action
 * 0 casts it to MainActivity, restores the board views and may offer an interstitial. Any other
 * action casts it to ActivityTimerTask and shows an interstitial through that task's activity.
 */
package app.dorbeno.callbacks;

import android.content.DialogInterface;

import com.meldatia.game.dorbeno.MainActivity;

/*
    Helper callback for dismissing an AlertDialog.
    It restores the board views and may show an
    interstitial ad.
*/
public final class DismissCallback implements DialogInterface.OnDismissListener {

    public final Runnable task;
    public final int action;

    public DismissCallback(Runnable runnable, int action) {
        this.action = action;
        task = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Runnable r = task;
        switch (action) {

            case 0:
                // A runnable that is not a MainActivity, paired with action 0, throws
                // ClassCastException here.
                MainActivity a = (MainActivity) r;
                MainActivity.setViewsGone(a.statusIcon, a.frameView);
                MainActivity.setViewsVisible(a.boardLayout);
                // After a snapshot is shared, DialogActionListener sets resultShown to true, so no
                // interstitial is offered.
                if (!a.resultShown) {
                    if (a.shouldShowInterstitial()) {
                        a.showInterstitial(0L);
                    }
                }
                break;

            // This branch skips the shouldShowInterstitial check and always asks for the ad.
            default:
                ((MainActivity) ((ActivityTimerTask) r).activity).showInterstitial(0L);

        }
    }
}
