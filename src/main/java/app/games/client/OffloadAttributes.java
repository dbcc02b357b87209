/*
 * Holds a snapshot of three boolean flags copied from a builder, with value equality over them.
 */
package app.games.client;

/**
 * Immutable copy of the offload attribute flags of an {@link OffloadAttributesBuilder}.
 */
public final class OffloadAttributes {
    /**
     * The default {@link OffloadAttributes}.
     */
    public static final OffloadAttributes DEFAULT = new OffloadAttributes(new OffloadAttributesBuilder());

    public final boolean primaryAttr;
    public final boolean secondaryAttrB;
    public final boolean secondaryAttrC;

    /**
     * Fields are copied at construction, so later changes to the builder do not affect this
     * object.
     */
    public OffloadAttributes(OffloadAttributesBuilder builder) {
        primaryAttr = builder.primaryAttr;
        secondaryAttrB = builder.secondaryAttrB;
        secondaryAttrC = builder.secondaryAttrC;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class rather than an instanceof match.
        if (o == null || OffloadAttributes.class != o.getClass()) {
            return false;
        }
        OffloadAttributes that = (OffloadAttributes) o;
        return primaryAttr == that.primaryAttr &&
                secondaryAttrB == that.secondaryAttrB &&
                secondaryAttrC == that.secondaryAttrC;
    }

    @Override
    public int hashCode() {
        // Combines the flags in base 31; for example true, false, true gives (1*31+0)*31+1 = 962.
        int result = (primaryAttr ? 1 : 0);
        result = 31 * result + (secondaryAttrB ? 1 : 0);
        result = 31 * result + (secondaryAttrC ? 1 : 0);
        return result;
    }
}
