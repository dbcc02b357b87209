// Stand-in for an obfuscated Google Mobile Ads internal class (offload attributes, built by OffloadAttributesBuilder): called members only.
package com.google.android.gms.internal.ads;

import app.games.client.OffloadAttributesBuilder;

public final class YH {
    public final boolean primary;
    public final boolean secondaryB;
    public final boolean secondaryC;

    public YH(OffloadAttributesBuilder builder) {
        primary = builder.primaryAttr;
        secondaryB = builder.secondaryAttrB;
        secondaryC = builder.secondaryAttrC;
    }
}
