// Stand-in for Google Play Billing's PurchasesUpdatedListener (MainActivity implements it).
package billing;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResponse result, List purchases);
}
