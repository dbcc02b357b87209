// Stand-in for a kotlinx.coroutines ChannelIterator.
package channel;

public interface InboxIterator {
    boolean hasNext();

    Object next();
}
