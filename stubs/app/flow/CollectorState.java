// Stand-in for a kotlinx.coroutines collector state (only used as a saved-state field type).
package app.flow;

public final class CollectorState {
}
