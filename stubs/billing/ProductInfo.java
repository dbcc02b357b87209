// Stand-in for Google Play Billing's ProductDetails: an in-app product with a one-time offer.
package billing;

import java.util.List;

public class ProductInfo {
    public final String productId;
    public final String ownerPackage;
    public final OneTimeOffer oneTimeOffer;
    public List subscriptionOffers;

    public ProductInfo(String productId, String ownerPackage, OneTimeOffer oneTimeOffer) {
        this.productId = productId;
        this.ownerPackage = ownerPackage;
        this.oneTimeOffer = oneTimeOffer;
    }

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }

    public String getOwnerPackage() {
        return ownerPackage;
    }
}
