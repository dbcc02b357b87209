/*
 * Suspension frame for a SourceFlow's invoke. It keeps the SlotState that must survive suspension,
 * and resume invokes the same SourceFlow with this frame, passing null for the other argument.
 */
package app.flow;

import coroutine.SuspendFrame;
import flowinternal.SlotState;
import flowsource.SourceFlow;

public final class LambdaContinuation extends SuspendFrame {
    public final SourceFlow block;
    public Object result;
    public SlotState state;
    public int label;

    public LambdaContinuation(SourceFlow inBlock, SuspendFrame inCompletion) {
        super(inCompletion);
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
