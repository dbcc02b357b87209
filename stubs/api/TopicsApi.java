// Stand-in for androidx.privacysandbox.ads' TopicsManager: returns the topics for a request.
package api;

public abstract class TopicsApi {
    public abstract Object getTopics(TopicsRequest request);
}
