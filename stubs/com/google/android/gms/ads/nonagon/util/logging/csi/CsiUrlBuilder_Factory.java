// Stand-in for Google Mobile Ads' CSI url builder factory, created once by app.ads.CsiFactoryHolder.
package com.google.android.gms.ads.nonagon.util.logging.csi;

public final class CsiUrlBuilder_Factory {
}
