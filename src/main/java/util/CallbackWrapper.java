/*
 * onSetupFinished casts target to MainActivity whatever the kind. Response code 0 marks billing
 * ready, then queries the products and checks premium status in that order. Any other code only
 * logs the debug message under the activity's tag.
 */
package util;

import android.util.Log;

import billing.BillingResponse;
import billing.StoreConnectionListener;

import com.meldatia.game.dorbeno.MainActivity;

/**
 * Kind 13 is MainActivity's billing connection listener; FirebaseProvider hands out the games
 * client in target under another kind.
 */
public final class CallbackWrapper implements StoreConnectionListener {
    public final int kind;
    public final Object target;

    public CallbackWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSetupFinished(BillingResponse result) {
        MainActivity activity = (MainActivity) target;
        if (result.responseCode == 0) {
            activity.billingReady = true;
            activity.queryProducts();
            activity.checkPremiumStatus();
        } else {
            Log.e(activity.tag, "Billing setup failed: " + result.debugMessage);
        }
    }
}
