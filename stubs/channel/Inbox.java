// Stand-in for a kotlinx.coroutines ReceiveChannel: hands out an iterator over its elements.
package channel;

public interface Inbox {
    InboxIterator iterator();
}
