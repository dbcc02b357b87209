// Stand-in for Play Core's review manager wrapper: holds the reviewer.
package support;

import review.InAppReviewer;

public final class ReviewHolder {
    public final InAppReviewer reviewer;

    public ReviewHolder(InAppReviewer reviewer) {
        this.reviewer = reviewer;
    }
}
