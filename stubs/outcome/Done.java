// Stand-in for Kotlin's Unit.
package outcome;

public final class Done {
    public static final Done INSTANCE = new Done();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
