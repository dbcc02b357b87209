package support;

/** Two values carried together. */
public final class FieldPair {
    /**
     * Both fields start null and can be changed freely.
     */
    public Object first;
    public Object second;
}
