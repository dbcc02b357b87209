// Stand-in for Google Play Billing's AcknowledgePurchaseParams: one token string
// (MainActivity also passes achievement ids to ApiClient.unlockAchievement in it).
package billing;

public class TokenParams {
    public String token;

    public TokenParams() {
    }

    public TokenParams(String token) {
        this.token = token;
    }
}
