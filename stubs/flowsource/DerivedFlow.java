// Stand-in for a kotlinx.coroutines operator flow; resuming re-enters invoke.
package flowsource;

import continuation.Resumable;

public interface DerivedFlow {
    Object invoke(Object collector, Resumable completion);
}
