// Stand-in for Google Mobile Ads' obfuscated ad loader holding its listener binder (TaskRunnable cases 16, 17).
package com.google.android.gms.ads.internal.client;

public class zzfg {
    public zzbk j;
}
