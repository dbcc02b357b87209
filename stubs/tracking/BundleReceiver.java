// Stand-in for a Play Games state receiver: another thread sets the bundle; getBundle waits for it up to a timeout.
package tracking;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BundleReceiver {
    private final CountDownLatch set = new CountDownLatch(1);
    private Bundle bundle;

    public void setBundle(Bundle value) {
        bundle = value;
        set.countDown();
    }

    public Bundle getBundle(long timeoutMillis) {
        try {
            set.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return bundle;
    }
}
