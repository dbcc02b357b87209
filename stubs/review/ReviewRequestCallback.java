// Stand-in for Play Core's review-request callback: takes the store's answer and completes the task source with it.
package review;

import tasks.CompletionSource;

public final class ReviewRequestCallback {
    public final InAppReviewer reviewer;
    public final CompletionSource source;
    public final CompletionSource result;

    public ReviewRequestCallback(InAppReviewer reviewer, CompletionSource source, CompletionSource result) {
        this.reviewer = reviewer;
        this.source = source;
        this.result = result;
    }

    public void onReviewInfo(ReviewInfo info) {
        result.setResult(info);
    }
}
