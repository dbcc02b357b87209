// Stand-in for a kotlinx.coroutines flow whose collect runs as a state machine; resuming re-enters invoke.
package flowsource;

import continuation.Resumable;

public interface SourceFlow {
    Object invoke(Object collector, Resumable completion);
}
