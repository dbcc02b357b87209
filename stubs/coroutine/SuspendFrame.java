// Stand-in for Kotlin's ContinuationImpl: a state-machine frame that knows the frame to continue when it finishes.
package coroutine;

import continuation.Resumable;

public abstract class SuspendFrame implements Resumable {
    public final Resumable completion;

    public SuspendFrame(Resumable completion) {
        this.completion = completion;
    }
}
