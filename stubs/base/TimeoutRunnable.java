// Stand-in for Google Play Billing's timeout of a purchases query: reports SERVICE_TIMEOUT with no purchases.
package base;

import billing.ResultListener;
import billing.StoreClient;
import billing.StoreResults;

import com.google.android.gms.internal.play_billing.Q_2;

public class TimeoutRunnable implements Runnable {
    public final StoreClient client;
    public final ResultListener listener;
    public final int type;
    public final boolean flag;

    public TimeoutRunnable(StoreClient client, ResultListener listener, int type, boolean flag) {
        this.client = client;
        this.listener = listener;
        this.type = type;
        this.flag = flag;
    }

    @Override
    public void run() {
        client.logFailure(24, type, StoreResults.SERVICE_TIMEOUT);
        listener.onPurchasesResult(StoreResults.SERVICE_TIMEOUT, Q_2.n);
    }
}
