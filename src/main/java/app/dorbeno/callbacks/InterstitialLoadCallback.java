package app.dorbeno.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.meldatia.game.dorbeno.MainActivity;

/*
    Callback that handles events when loading an interstitial ad.
*/
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    //Called when an ad is loaded.
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        MainActivity a = activity;
        // Keep a reference to the loaded ad.
        a.interstitialAd = interstitialAd;

        // The "loading" flag is now reset to false.
        a.interstitialRequested = false;

        Log.i("AdsLog", "Interstitial Ad Loaded");

        a.interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
    }

    //Called when the ad fails to load.
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("AdsLog", "Interstitial Ad Error: " + loadAdError.getMessage());
        MainActivity a = activity;
        // The interstitialAd object is set to null.
        a.interstitialAd = null;

        /*If loading fails, we reset the "loading" flag*/
        a.interstitialRequested = false;
    }
}
