// Stand-in for Dagger's Preconditions.checkNotNull.
package inject;

public final class NullChecks {
    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
