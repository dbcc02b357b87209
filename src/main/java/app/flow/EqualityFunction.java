package app.flow;

import function.TwoArgFunction;
import runtime.Checks;
import runtime.FunctionBase;

/**
 * Two-argument function returning whether both arguments are equal per Checks.equal; INSTANCE is
 * the shared one.
 */
public final class EqualityFunction extends FunctionBase implements TwoArgFunction {
    public static final EqualityFunction INSTANCE = new EqualityFunction(2);

    public EqualityFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The result is boxed because the function interface returns Object.
        return Boolean.valueOf(Checks.equal(a, b));
    }
}
