// Stand-in for a kotlinx.coroutines flow slot (only used as a saved-state field type).
package flowinternal;

public final class SlotState {
}
