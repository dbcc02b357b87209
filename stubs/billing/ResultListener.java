// Stand-in for Google Play Billing's product details, purchases and acknowledge response listeners
// (GameServicesCallback implements them, one method per call).
package billing;

import java.util.ArrayList;
import java.util.List;

public interface ResultListener {
    void onProductDetailsResult(BillingResponse result, ArrayList list);

    void onPurchasesResult(BillingResponse result, List list);

    void onAcknowledgeResult(BillingResponse result);
}
