// Stand-in for an obfuscated Google Mobile Ads internal class (ad id store; there is no ads database here, so nothing is found): called members only.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class uv {
    public static R4 b(Context context, String packageName, String version) {
        return null;
    }
}
