package app.dorbeno.callbacks;

import android.content.SharedPreferences;
import android.util.Log;

import com.meldatia.game.dorbeno.MainActivity;

/*
    Helper runnable that performs a MainActivity task
    selected by action, such as updating the views,
    querying product details or loading the ads.
*/
public final class MainActivityTask implements Runnable {

    public final MainActivity a;
    public final int action;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        a = activity;
    }

    @Override
    public void run() {
        MainActivity a2 = a;
        // 0 moves to the next puzzle, 1 clears exitPending, 2 queries products again, 3 applies a
        // pro-status change, and any other value loads the ads.
        switch (action) {

            case 0:
                SharedPreferences unused = MainActivity.sharedPreferences;
                a2.nextPuzzle();
                MainActivity.setViewsVisible(a2.boardLayout);
                MainActivity.setViewsGone(a2.statusIcon, a2.frameView);
                // Clearing the flag lets another dialog open.
                a2.timerPaused = false;
                break;

            case 1:
                a2.exitPending = false;
                break;

            case 2:
                unused = MainActivity.sharedPreferences;
                a2.queryProducts();
                break;

            case 3:
                unused = MainActivity.sharedPreferences;
                Log.d(a2.tag, "Premium status updated to: " + a2.isPro);
                a2.updateProState();
                // Premium users get no banner ad.
                if (a2.isPro) {
                    a2.destroyBannerAd();
                } else if (!a2.isTestLab) {
                    //Otherwise run the ad consent flow.
                    a2.initConsent();
                }
                break;

            // Reached with action 4 from AdsInitListener once the ad SDK has started.
            default:
                unused = MainActivity.sharedPreferences;
                a2.loadBannerAd();
                a2.loadInterstitialAd();
        }
    }
}
