/*
 * Suspension frame for LastValueCollector.emit, bound to one collector instance. Resume stores the
 * delivered result and re-enters emit on that same collector with this frame.
 */
package app.flow;

import continuation.Resumable;
import coroutine.SuspendFrame;

public final class FlowContinuation extends SuspendFrame {
    public final LastValueCollector scope;
    public Object result;
    public int label;

    public FlowContinuation(LastValueCollector inScope, Resumable completion) {
        super(completion);
        this.scope = inScope;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // sign bit tells the state machine that it is being resumed
        this.label |= 0x80000000;
        return this.scope.emit(null, this);
    }
}
