// Stand-in for the suspend block TopicsClient.getTopics starts: asks the client's TopicsApi for the request.
package app.topics;

import api.TopicsRequest;
import continuation.Resumable;
import coroutine.SuspendFrame;

public final class TopicsRequestTask extends SuspendFrame {
    public final TopicsClient client;
    public final TopicsRequest request;

    public TopicsRequestTask(TopicsClient client, TopicsRequest request, Resumable completion) {
        super(completion);
        this.client = client;
        this.request = request;
    }

    @Override
    public Object resume(Object result) {
        return client.topicsApi.getTopics(request);
    }
}
