// Stand-in for Google Play Billing's small parameter objects (kind 10: PendingPurchasesParams, 9: SubscriptionUpdateParams).
package config;

public class Config {
    public final int kind;

    public Config(int kind) {
        this.kind = kind;
    }
}
