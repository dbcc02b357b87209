// Stand-in for Play Core's review-request callback: the reviewer and the task sources a store answer would complete.
// With no store connection it is never made.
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
}
