/*
 * Receiver of values; each emit gets the frame to resume if it suspends.
 */
package app.flow;

import continuation.Resumable;

public interface SuspendConsumer {
    Object emit(Object value, Resumable completion);
}
