// Stand-in for an obfuscated Google Mobile Ads internal class (custom tab client, ArgTaskRunnable case 2): called members only.
package com.google.android.gms.internal.ads;

public final class y8 {
    public Cn d;
}
