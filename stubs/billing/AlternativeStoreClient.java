// Stand-in for Google Play Billing's client with alternative billing: the same stand-in client.
package billing;

import android.content.Context;

import config.Config;

public class AlternativeStoreClient extends StoreClient {
    public AlternativeStoreClient(Config config, Context context, PurchasesUpdatedListener listener) {
        super(config, context, listener);
    }

    public AlternativeStoreClient(Config config, Context context) {
        super(config, context, null);
    }
}
