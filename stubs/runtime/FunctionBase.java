// Stand-in for Kotlin's Lambda base class: remembers its arity.
package runtime;

public abstract class FunctionBase {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}
