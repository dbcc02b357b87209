// Stand-in for Google Mobile Ads' InitializationStatus: handed to the init listener; no adapter states.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
