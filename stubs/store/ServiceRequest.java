// Stand-in for Play Core's service request: run on the connection's handler, it gives the store's answer to its callback.
package store;

import review.ReviewInfo;
import review.ReviewRequestCallback;

public class ServiceRequest implements Runnable {
    public final ReviewRequestCallback callback;

    public ServiceRequest(StoreServiceConnection connection, Object source, Object task, ReviewRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onReviewInfo(new ReviewInfo());
    }
}
