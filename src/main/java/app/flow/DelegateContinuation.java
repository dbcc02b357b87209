/*
 * Suspension frame for FlowSupport.collectWithRef. It keeps the shared Ref.ObjectRef context and
 * label, and resume calls collectWithRef again with null arguments and this frame so the suspended
 * call continues.
 */
package app.flow;

import continuation.Resumable;
import coroutine.SuspendFrame;
import flowsupport.FlowSupport;
import kotlin.jvm.internal.Ref;

public final class DelegateContinuation extends SuspendFrame {
    public Ref.ObjectRef context;
    public Object result;
    public int label;

    public DelegateContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // sign bit tells the state machine that it is being resumed
        this.label |= 0x80000000;
        return FlowSupport.collectWithRef(null, null, this);
    }
}
