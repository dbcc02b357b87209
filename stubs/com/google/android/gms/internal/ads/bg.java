// Stand-in for an obfuscated Google Mobile Ads internal class (ad overlay view holder, ArgTaskRunnable case 4): called members only.
package com.google.android.gms.internal.ads;

public final class bg {
    public Of p;
}
