// Stand-in for an obfuscated Google Mobile Ads class holding an ad loader (TaskRunnable case 16).
package app.ads;

import com.google.android.gms.ads.internal.client.zzfg;

public final class AdLoaderHolder {
    public zzfg loader;
}
