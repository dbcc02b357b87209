// Stand-in for Google Play Billing's QueryProductDetailsParams.Product: one queried product id (type inapp).
package billing;

public class ProductEntry {
    public String productId;
}
