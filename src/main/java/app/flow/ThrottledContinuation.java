/*
 * Suspension frame for a DerivedFlow's invoke. It keeps the collector and one pending value across
 * a suspension, and resume re-enters invoke on the same DerivedFlow with this frame.
 */
package app.flow;

import continuation.Resumable;
import coroutine.SuspendFrame;
import flowsource.DerivedFlow;

public final class ThrottledContinuation extends SuspendFrame {
    public final DerivedFlow block;
    public SuspendConsumer collector;
    public Object result;
    public Object value;
    public int label;

    public ThrottledContinuation(DerivedFlow inBlock, Resumable completion) {
        super(completion);
        this.block = inBlock;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // sign bit tells the state machine that it is being resumed
        this.label |= 0x80000000;
        return this.block.invoke(null, this);
    }
}
