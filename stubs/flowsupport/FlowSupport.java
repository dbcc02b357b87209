// Stand-in for kotlinx.coroutines' flow collect helpers. Their one suspension point is the last step, so a
// resumed frame finishes the collection.
package flowsupport;

import continuation.Resumable;
import kotlin.Unit;

public final class FlowSupport {
    public static Object collectWithRef(Object collector, Object flow, Resumable completion) {
        return Unit.INSTANCE;
    }

    public static Object collectWithState(Object collector, Resumable completion) {
        return Unit.INSTANCE;
    }
}
