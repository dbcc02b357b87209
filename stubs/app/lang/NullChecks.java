// Stand-in for Kotlin's Intrinsics.checkNotNullExpressionValue.
package app.lang;

public final class NullChecks {
    public static void checkValue(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
