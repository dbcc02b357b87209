package holders;

/** Holds one value; kind tells the callers' uses apart. */
public final class ValueHolder {
    public final int kind;
    /**
     * Mutable, unlike kind; ContinuationTask kind 7 reads its games client from here.
     */
    public Object value;

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
