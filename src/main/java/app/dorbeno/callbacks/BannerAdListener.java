/*
 * Ad listener that logs the error message under the tag "hexlog" when a banner ad fails to load,
 * after the base handler has run.
 */
package app.dorbeno.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
	public final void onAdFailedToLoad(final LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		StringBuilder sb = new StringBuilder();
		sb.append("Banner Ad load error: ");
		sb.append(loadAdError.getMessage());
		Log.i("hexlog", sb.toString());
	}
}
