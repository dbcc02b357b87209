// Stand-in for Google Play Billing's shared BillingResult constants.
package billing;

public final class StoreResults {
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse USER_CANCELED = new BillingResponse(1, "User canceled.");
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(-1, "Service connection is disconnected.");
    public static final BillingResponse SERVICE_TIMEOUT = new BillingResponse(-3, "Timeout communicating with service.");
    public static final BillingResponse INVALID_PRODUCT_TYPE = new BillingResponse(5, "Invalid product type.");
}
