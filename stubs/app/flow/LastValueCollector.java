// Stand-in for kotlinx.coroutines' distinctUntilChanged collector: passes a value on only when it differs from
// the previous one.
package app.flow;

import continuation.Resumable;
import flowinternal.Symbols;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LastValueCollector implements SuspendConsumer {
    public final ScopeLauncher launcher;
    public final Ref.ObjectRef previous;
    public final SuspendConsumer collector;

    public LastValueCollector(ScopeLauncher launcher, Ref.ObjectRef previous, SuspendConsumer collector) {
        this.launcher = launcher;
        this.previous = previous;
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Resumable completion) {
        // A resumed frame means the downstream emit it waited for has finished.
        if (completion instanceof FlowContinuation && (((FlowContinuation) completion).label & 0x80000000) != 0) {
            return Unit.INSTANCE;
        }
        if (previous.element != Symbols.NULL_MARKER && Intrinsics.areEqual(previous.element, value)) {
            return Unit.INSTANCE;
        }
        previous.element = value;
        return collector.emit(value, completion);
    }
}
