/*
 * Suspension frame for RetryFlow's invoke. It carries the collector, a Throwable and a millisecond
 * time value across suspensions, and resume re-enters invoke on the same RetryFlow with this
 * frame.
 */
package app.flow;

import coroutine.SuspendFrame;

public final class RetryContinuation extends SuspendFrame {
    public final RetryFlow block;
    public SuspendConsumer collector;
    public Object result;
    public RetryFlow state;
    public Throwable error;
    public long timeMillis;
    public int label;

    public RetryContinuation(RetryFlow inBlock, SuspendFrame inCompletion) {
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
