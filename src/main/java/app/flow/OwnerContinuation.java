/*
 * Suspension frame for a DerivedFlow's invoke. It keeps a DerivedFlow as saved state, and resume
 * stores the result and invokes the same block with this frame and a null first argument.
 */
package app.flow;

import continuation.Resumable;
import coroutine.SuspendFrame;
import flowsource.DerivedFlow;

public final class OwnerContinuation extends SuspendFrame {
    public final DerivedFlow block;
    public Object result;
    public DerivedFlow state;
    public int label;

    public OwnerContinuation(DerivedFlow inBlock, Resumable completion) {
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
