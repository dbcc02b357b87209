// Stand-in for an obfuscated Google Mobile Ads internal class (URL load failure listener, implemented by DataAccessHelper): called members only.
package com.google.android.gms.internal.ads;

public interface c4 {
    void b(e4 error);
}
