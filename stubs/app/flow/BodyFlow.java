// Stand-in for a kotlinx.coroutines flow body whose collect runs as a state machine; resuming re-enters it.
package app.flow;

import coroutine.SuspendFrame;

public interface BodyFlow {
    Object collectBody(Object collector, SuspendFrame completion);
}
