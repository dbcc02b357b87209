/*
 * Suspension frame for FlowSupport.collectWithState. It holds the Ref.ObjectRef context and the
 * CollectorState that must survive a suspension, and resume calls collectWithState again with this
 * frame to continue.
 */
package app.flow;

import continuation.Resumable;
import coroutine.SuspendFrame;
import flowsupport.FlowSupport;
import kotlin.jvm.internal.Ref;

public final class HandlerContinuation extends SuspendFrame {
    public Ref.ObjectRef context;
    public CollectorState state;
    public Object result;
    public int label;

    public HandlerContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // sign bit tells the state machine that it is being resumed
        this.label |= 0x80000000;
        return FlowSupport.collectWithState(null, this);
    }
}
