/*
 * Runs once the ads SDK reports that initialization is complete, and hands the rest of the work to
 * the UI thread.
 */
package app.dorbeno.callbacks;

import android.content.SharedPreferences;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.meldatia.game.dorbeno.MainActivity;

/*
    Helper listener class for ad initialization.
*/
public final class AdsInitListener implements OnInitializationCompleteListener {

    public final MainActivity a;

    public AdsInitListener(MainActivity activity) {
        a = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        //Execute this logic on the UI thread.
        SharedPreferences unused = MainActivity.sharedPreferences;
        MainActivity a2 = a;
        // Action 4 has no case of its own in MainActivityTask, so it falls to the default branch,
        // which loads the banner ad and then the interstitial ad.
        a2.runOnUiThread(new MainActivityTask(a2, 4));
    }
}
