// Stand-in for an obfuscated Google Mobile Ads class (the SDK's service registry), reached only from
// ActionDialogListener's default branch: zzr() fetched the util object, which the caller no longer uses.
package com.google.android.gms.ads.internal;

public final class zzv {
    public static void zzr() {
    }
}
