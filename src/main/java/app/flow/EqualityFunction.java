package app.flow;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument function returning whether both arguments are equal per Intrinsics.areEqual; INSTANCE is
 * the shared one.
 */
public final class EqualityFunction extends Lambda implements Function2 {
    public static final EqualityFunction INSTANCE = new EqualityFunction(2);

    public EqualityFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The result is boxed because the function interface returns Object.
        return Boolean.valueOf(Intrinsics.areEqual(a, b));
    }
}
