/*
 * Flow source that runs a wrapped SuspendBlock against a LastValueCollector around the real
 * collector. It gives each collection its own previous-value holder and reports completion as Unit
 * unless the block suspends.
 */
package app.flow;

import coroutine.SuspendFrame;
import flowinternal.Symbols;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;

public final class ScopeLauncher implements SuspendBlock {
    public final SuspendBlock block;

    public ScopeLauncher(SuspendBlock block) {
        this.block = block;
    }

    @Override
    public final Object invoke(SuspendConsumer collector, SuspendFrame completion) {
        // A new holder per invoke, so separate collections never share the remembered value.
        Ref.ObjectRef previous = new Ref.ObjectRef();
        previous.element = Symbols.NULL_MARKER;
        LastValueCollector wrapper = new LastValueCollector(this, previous, collector);
        Object obj = this.block.invoke(wrapper, completion);
        // The suspension marker must be passed up unchanged; any other result is replaced by Unit.
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
