// Stand-in for Google Play Billing's BillingClientStateListener (util.CallbackWrapper kind 13 implements it).
package billing;

public interface StoreConnectionListener {
    void onSetupFinished(BillingResponse result);
}
