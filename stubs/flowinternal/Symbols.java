// Stand-in for kotlinx.coroutines' internal flow symbols: NULL_MARKER means "no value yet".
package flowinternal;

public final class Symbols {
    public static final Object NULL_MARKER = new Object();
}
