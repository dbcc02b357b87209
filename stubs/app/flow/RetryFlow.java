// Stand-in for kotlinx.coroutines' retry operator body; resuming re-enters invoke.
package app.flow;

import coroutine.SuspendFrame;

public interface RetryFlow {
    Object invoke(Object collector, SuspendFrame completion);
}
