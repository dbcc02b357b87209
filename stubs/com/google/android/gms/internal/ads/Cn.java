// Stand-in for an obfuscated Google Mobile Ads internal class (CSI reporter): called members only.
package com.google.android.gms.internal.ads;

public final class Cn {
    public Xl a() {
        return new Xl();
    }
}
