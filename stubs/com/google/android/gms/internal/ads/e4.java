// Stand-in for an obfuscated Google Mobile Ads internal class (URL load error): called members only.
package com.google.android.gms.internal.ads;

public final class e4 {
}
