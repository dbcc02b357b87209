// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams.
package billing;

import support.FieldPair;

public class ProductParams {
    public final ProductInfo details;
    public final String offerToken;

    public ProductParams(FieldPair pair) {
        details = (ProductInfo) pair.first;
        offerToken = (String) pair.second;
    }
}
