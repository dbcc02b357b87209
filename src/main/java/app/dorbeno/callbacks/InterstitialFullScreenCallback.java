package app.dorbeno.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.meldatia.game.dorbeno.MainActivity;

/*
    Callback that handles events when displaying an interstitial ad.
*/
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loader;

    public InterstitialFullScreenCallback(InterstitialLoadCallback loader) {
        super();
        this.loader = loader;
    }

    /**
     * Clears the shown ad and loads the next one at once. The show time is recorded for spacing
     * later ads.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        //Clear the shown ad.
        loader.activity.interstitialAd = null;

        //Record the last ad show time.
        loader.activity.lastAdShownTime = System.currentTimeMillis();

        //Load the next ad.
        loader.activity.loadInterstitialAd();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
    }
}
