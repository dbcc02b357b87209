/*
 * Suspendable block that receives a SuspendConsumer and the frame to resume when it finishes.
 */
package app.flow;

import coroutine.SuspendFrame;

public interface SuspendBlock {
    Object invoke(SuspendConsumer collector, SuspendFrame completion);
}
