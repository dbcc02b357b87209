// Stand-in for an obfuscated Google Mobile Ads internal class (ad id record; o0() gives its timing part, kept in the same object here): called members only.
package com.google.android.gms.internal.ads;

public final class R4 {
    public String id;
    public long time;

    public boolean e0() {
        return id != null;
    }

    public boolean f0() {
        return time != 0;
    }

    public String p0() {
        return id;
    }

    public R4 o0() {
        return this;
    }

    public boolean C() {
        return time != 0;
    }

    public long y() {
        return time;
    }
}
