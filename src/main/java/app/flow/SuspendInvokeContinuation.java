/*
 * Suspension frame for Emitters.emitAll. It saves the collector, the Inbox, its InboxIterator and
 * a boolean flag across suspensions, and resume calls emitAll again with null placeholders, false
 * and this frame.
 */
package app.flow;

import emission.Emitters;

import channel.Inbox;
import channel.InboxIterator;
import continuation.Resumable;
import coroutine.SuspendFrame;

public final class SuspendInvokeContinuation extends SuspendFrame {
    public boolean flag;
    public SuspendConsumer collector;
    public Inbox flow;
    public Object result;
    public InboxIterator slot;
    public int label;

    public SuspendInvokeContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // sign bit tells the state machine that it is being resumed
        this.label |= 0x80000000;
        return Emitters.emitAll(null, null, false, this);
    }
}
