// Stand-in for Google Play Billing's BillingResult (not served on Maven Central): a response code and a message.
// MainActivity spells it StoreResult; GameServicesCallback spells it BillingResponse.
package billing;

public class BillingResponse {
    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
