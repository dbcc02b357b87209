package app.games.client;

import com.google.android.gms.internal.ads.YH;

/** A builder for {@link YH} instances. */
public final class OffloadAttributesBuilder {

    public boolean primaryAttr;
    public boolean secondaryAttrB;
    public boolean secondaryAttrC;

    /** Creates a new instance with default values. */
    public OffloadAttributesBuilder() {
        primaryAttr = false;
        secondaryAttrB = false;
        secondaryAttrC = false;
    }

    /**
     * Builds a {@link YH} instance from the values set on this builder.
     */
    public YH build() {
        // Secondary flags need the primary flag; all false, or primary with any secondaries,
        // builds.
        if (!primaryAttr && (secondaryAttrB || secondaryAttrC)) {
            throw new IllegalStateException(
                    "Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new YH(/* builder= */ this);
    }

    /**
     * Leaves every flag false, the same as the no-argument constructor.
     */
    public OffloadAttributesBuilder(int i) {}
}
