// Stand-in for a string-concatenation helper.
package app.support;

public final class Strings {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
