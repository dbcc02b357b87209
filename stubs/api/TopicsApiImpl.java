// Stand-in for androidx.privacysandbox.ads' TopicsManager implementation: asks the platform TopicsManager and
// waits for its answer. level is 1 from extension version 5, else 0.
package api;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.concurrent.CompletableFuture;

/**
 * Blocks the caller until the platform answers, where the androidx call suspends instead; level
 * goes unused here.
 */
public final class TopicsApiImpl extends TopicsApi {
    public final TopicsManager manager;
    public final int level;

    public TopicsApiImpl(TopicsManager manager, int level) {
        this.manager = manager;
        this.level = level;
    }

    @Override
    public Object getTopics(TopicsRequest request) {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        GetTopicsRequest platformRequest = new GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build();
        manager.getTopics(platformRequest, Runnable::run, new OutcomeReceiver<GetTopicsResponse, Exception>() {
            @Override
            public void onResult(GetTopicsResponse response) {
                answer.complete(response);
            }

            @Override
            public void onError(Exception error) {
                answer.completeExceptionally(error);
            }
        });
        return answer.join();
    }
}
