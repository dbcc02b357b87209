// Stand-in for an obfuscated Google Mobile Ads internal class (media player; its track array j, a track's format a and the format's field k share this class here): called members only.
package com.google.android.gms.internal.ads;

public final class eH {
    public eH[] j;
    public eH a;
    public int k;
    public NH D;
}
