/*
 * Suspension frame for BodyFlow.collectBody. It keeps that method's InboxState and resume label
 * across a suspension, and resume re-enters collectBody on the same body with this frame so work
 * continues where it stopped.
 */
package app.flow;

import channel.InboxState;
import coroutine.SuspendFrame;

public final class BlockContinuation extends SuspendFrame {
    public final BodyFlow body;
    public Object result;
    public InboxState state;
    public int label;

    public BlockContinuation(BodyFlow inBody, SuspendFrame inCompletion) {
        super(inCompletion);
        this.body = inBody;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // sign bit tells the state machine that it is being resumed
        this.label |= 0x80000000;
        return this.body.collectBody(null, this);
    }
}
