// Stand-in for an obfuscated Google Mobile Ads internal class (ad overlay view: keeps the last window visibility): called members only.
package com.google.android.gms.internal.ads;

public class Of {
    public int visibility;

    public void onWindowVisibilityChanged(int visibility) {
        this.visibility = visibility;
    }
}
