// Stand-in for Google Play Billing's BillingClient.Builder.
package billing;

import android.content.Context;

import config.Config;

public class StoreClientBuilder {
    public final Context context;
    public PurchasesUpdatedListener listener;
    public Config pendingConfig;
    public boolean alternativeEnabled;

    public StoreClientBuilder(Context context) {
        this.context = context;
    }

    public boolean isAlternativeEnabled() {
        return alternativeEnabled;
    }
}
