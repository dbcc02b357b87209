// Stand-in for an obfuscated Google Mobile Ads class (a background job), run by TaskRunnable case 18.
package com.google.android.gms.ads.internal.util;

public abstract class zzb {
    public abstract void zza();
}
