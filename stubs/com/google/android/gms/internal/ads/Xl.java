// Stand-in for an obfuscated Google Mobile Ads internal class (CSI ping: o() adds a parameter, z() logs the ping): called members only.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.HashMap;

public final class Xl {
    public final HashMap<String, String> params = new HashMap<>();

    public void o(String key, String value) {
        params.put(key, value);
    }

    public void z() {
        Log.d("Ads", "CSI " + params);
    }
}
