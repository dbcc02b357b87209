// Stand-in for a kotlinx.coroutines channel state (only used as a saved-state field type).
package channel;

public final class InboxState {
}
