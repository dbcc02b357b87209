// Stand-in for Google Play Billing's background call (kind 1: query the owned in-app purchases).
package support;

import billing.ResultListener;
import billing.StoreClient;

import java.util.concurrent.Callable;

public class BillingCall implements Callable {
    public final int kind;
    public final StoreClient client;
    public final ResultListener listener;

    public BillingCall(int kind, StoreClient client, ResultListener listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 1:
                client.queryPurchases(listener);
                break;
        }
        return null;
    }
}
