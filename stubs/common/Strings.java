// Stand-in for a GMS string helper: appends two strings to a builder and returns its text.
package common;

public final class Strings {
    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
