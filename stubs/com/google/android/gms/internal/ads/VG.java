// Stand-in for an obfuscated Google Mobile Ads internal class (media analytics event): called members only.
package com.google.android.gms.internal.ads;

public final class VG {
    public final int type;

    public VG(int type) {
        this.type = type;
    }
}
