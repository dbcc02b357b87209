// Stand-in for Google Play Billing's ProductDetails.OneTimePurchaseOfferDetails.
package billing;

/**
 * Holds only these two values; Play Billing's class also gives the price in micros and its
 * currency code.
 */
public class OneTimeOffer {
    public final String formattedPrice;
    public final String offerToken;

    public OneTimeOffer(String formattedPrice, String offerToken) {
        this.formattedPrice = formattedPrice;
        this.offerToken = offerToken;
    }
}
