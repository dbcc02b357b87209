// Stand-in for kotlinx.coroutines' distinctUntilChanged collector: passes a value on only when it differs from
// the previous one.
package app.flow;

import continuation.Resumable;
import flowinternal.Symbols;
import outcome.Done;
import runtime.Checks;
import runtime.ValueRef;

public final class LastValueCollector implements SuspendConsumer {
    public final ScopeLauncher launcher;
    public final ValueRef previous;
    public final SuspendConsumer collector;

    public LastValueCollector(ScopeLauncher launcher, ValueRef previous, SuspendConsumer collector) {
        this.launcher = launcher;
        this.previous = previous;
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Resumable completion) {
        // A resumed frame means the downstream emit it waited for has finished.
        if (completion instanceof FlowContinuation && (((FlowContinuation) completion).label & 0x80000000) != 0) {
            return Done.INSTANCE;
        }
        if (previous.value != Symbols.NULL_MARKER && Checks.equal(previous.value, value)) {
            return Done.INSTANCE;
        }
        previous.value = value;
        return collector.emit(value, completion);
    }
}
